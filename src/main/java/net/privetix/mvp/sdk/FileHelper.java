/*
 * Static helpers for an Android app. They build paths under the app cache and private directories,
 * read files, streams and assets into bytes, text or a JSONObject, write text, compute an MD5 hex
 * digest, and parse package archives through PackageManager. getAddonPackageName chains several of
 * them: it reads shareplus/addon.json from the cache directory through loadJsonFile. If that
 * fails, it reads the same path among the assets through assetExists and streamToJson, then
 * returns the "package" value. Most failures are printed and swallowed, and null, false or "" is
 * returned in place of an exception, so callers must check results.
 */
package net.privetix.mvp.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.security.DigestInputStream;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

public class FileHelper {
    private static final String TAG = FileHelper.class.getName();

    protected static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    public static String getAddonPackageName(Context context) {
        //!!细节：先读取解压以后的文件，失败了再读取apk内的文件

        String jsonFilePath = getCachePath(context, "shareplus/addon.json");
        JSONObject data = null;
        // Returned as "" when neither source yields JSON or when the key is missing.
        String packageName = "";
        if (fileExists(jsonFilePath)) {
            data = loadJsonFile(jsonFilePath);
        }

        // data is still null both when the cache file is absent and when it is not valid JSON, so
        // both cases reach the asset fallback.
        if (data == null) {
            if (assetExists(context.getAssets(), "shareplus/addon.json")) {
                try {
                    // The asset stream is closed inside readStreamToString once it has been read.
                    data = streamToJson(context.getAssets().open("shareplus/addon.json"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (data != null) {
            try {
                // getString throws when "package" is absent; the throw is caught below, leaving
                // packageName as "".
                packageName = data.getString("package");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return packageName;
    }

    public static String getCachePath(Context context, String pathName) {
        // The "/+" pattern treats repeated slashes as one, so "a//b" and "a/b" both give
        // cacheDir/a/b; nothing is created on disk.
        String[] dirs = pathName.split("/+");
        File dir = context.getCacheDir();
        for (int i = 0; i < dirs.length; i++) {
            dir = new File(dir, dirs[i]);
        }

        if (dir != null) {
            return dir.getAbsolutePath();
        }

        return null;
    }

    public static String getDirPath(Context context, String pathName, int mode) {
        String[] dirs = pathName.split("/+");
        File dir = null;
        for (int i = 0; i < dirs.length; i++) {
            // Only the first segment goes through Context.getDir, which creates that app-private
            // directory; later segments are plain child paths and are not created. E.g. "data/x"
            // gives getDir("data", mode)/x.
            dir = dir == null ? context.getDir(dirs[i], mode) : new File(dir, dirs[i]);
        }

        if (dir != null) {
            return dir.getAbsolutePath();
        }

        return null;
    }

    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];

        for (int i = 0; i < bytes.length; i++) {
            // Masking to 0..255 lets negative bytes index the table: byte -1 becomes 255 and gives
            // "FF". The output is uppercase, two characters per byte.
            int value = bytes[i] & 0xff;

            hexChars[i * 2] = HEX_DIGITS[value >>> 4];// 转换高4位
            hexChars[i * 2 + 1] = HEX_DIGITS[value & 0x0F];// 转换低4位
        }
        return new String(hexChars);
    }


    /**
     * Replaces any existing file; the text is encoded with the default charset, and errors are
     * only printed.
     */
    public static void writeStringToFile(final String content, final String path) {
        try (BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(new File(path))))) {
            bufferedWriter.write(content);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static boolean assetExists(AssetManager am, String path) {
        // A null AssetManager or an empty path counts as absent.
        if (am == null || path.equals("")) {
            return false;
        }
        try {
            // Existence is tested by opening the asset; the stream is closed at once.
            am.open(path).close();
        } catch (IOException e) {
            return false;
        }

        return true;
    }

    public static boolean copyStream(InputStream srcStream, OutputStream desStream) {
        byte[] buffer = new byte[4096];
        int count;
        try {
            // Copies until read returns 0 or -1.
            while ((count = srcStream.read(buffer)) > 0) {
                desStream.write(buffer, 0, count);
            }
            // Only the destination is closed, and only on success; the caller still owns
            // srcStream.
            desStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Reads the whole stream into memory without closing it, so the caller must close is; returns
     * null on a read error.
     */
    public static byte[] readStreamBytes(InputStream is) {
        try {
            BufferedInputStream bufInputStream = new BufferedInputStream(is);
            ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream(8192);
            byte[] buffer = new byte[4096];
            int count;
            while ((count = bufInputStream.read(buffer)) != -1) {
                arrayOutputStream.write(buffer, 0, count);
            }

            //获得这些位元组
            return arrayOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the whole file into memory, and the file is closed by try-with-resources; returns null
     * when the file is missing or unreadable.
     */
    public static byte[] readFileBytes(String fileName) {
        File file = new File(fileName);
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            BufferedInputStream bufInputStream = new BufferedInputStream(fileInputStream);
            ByteArrayOutputStream arrayOutputStream = new ByteArrayOutputStream(8192);
            byte[] buffer = new byte[4096];
            int count;
            while ((count = bufInputStream.read(buffer)) != -1) {
                arrayOutputStream.write(buffer, 0, count);
            }

            //获得这些位元组
            return arrayOutputStream.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static JSONObject streamToJson(InputStream is) {
        JSONObject jsonObj = null;
        String str = readStreamToString(is);
        if (str != null) {
            try {
                // Text that is not valid JSON gives null.
                jsonObj = new JSONObject(str);
            } catch (JSONException e) {
                e.printStackTrace();
                jsonObj = null;
            }
        }
        return jsonObj;
    }


    /**
     * True when PackageManager can parse the file at path as a package archive; it uses the same
     * flags as getArchivePackageInfo.
     */
    public static boolean isValidPackageArchive(Context context, String path) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path,
                PackageManager.GET_CONFIGURATIONS | PackageManager.GET_META_DATA | PackageManager.GET_SIGNATURES);
        return info != null;
    }

    public static boolean fileExists(String fname) {
        File file = new File(fname);
        return file.exists();
    }

    /**
     * Returns null when the file cannot be parsed as a package archive.
     */
    public static PackageInfo getArchivePackageInfo(Context context, String path) {
        return context.getPackageManager().getPackageArchiveInfo(path,
                PackageManager.GET_CONFIGURATIONS | PackageManager.GET_META_DATA | PackageManager.GET_SIGNATURES);
    }

    /**
     * Decodes with the default charset and appends "\n" after every line, so non-empty output ends
     * with a newline and "\r\n" endings become "\n". On an I/O error the text read so far is
     * returned. On success, closing the reader also closes is.
     */
    public static String readStreamToString(InputStream is) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line).append("\n");
            }
            br.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String computeMd5(final String path) {
        String result;
        try (FileInputStream inputStream = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            DigestInputStream digestInputStream = new DigestInputStream(inputStream, digest);
            byte[] buffer = new byte[8192];
            // Reading through the DigestInputStream feeds every byte to digest; the empty loop
            // only drains the file.
            while ((digestInputStream.read(buffer)) != -1) {
                ;
            }
            byte[] resultByteArray = digest.digest();
            // The 16-byte MD5 becomes 32 uppercase hex characters.
            result = bytesToHex(resultByteArray);
            Log.d(TAG, String.format("%s, md5:%s", path, result));
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    public static JSONObject loadJsonFile(String filePath) {
        String content = FileHelper.readTextFile(filePath);
        JSONObject data = null;
        // readTextFile returns "" for a missing file, a failed open and an empty file alike, so
        // all three are logged as errors and give null.
        if (content.equals("")) {
            Log.e(TAG, "loadStringFromFile error: " + filePath);
        } else {
            try {
                // Text that is not valid JSON gives null.
                data = new JSONObject(content);
            } catch (JSONException e) {
                e.printStackTrace();
                data = null;
            }
        }
        return data;
    }


    public static void deleteFile(Context context, String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            // The result of delete is ignored, so a failed delete goes unreported.
            file.delete();
        }
    }

    public static String readTextFile(String fileName) {
        File file = new File(fileName);
        String content = "";
        if (!file.exists()) {
            Log.e(TAG, fileName + " not exists");
        } else {
            try {
                // readStreamToString closes this stream after a successful read.
                content = readStreamToString(new FileInputStream(file));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                content = "";
            }
        }
        return content;
    }
}
