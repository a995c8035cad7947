/*
 * Checks AxmlDecoder on the binary AndroidManifest.xml taken from a built resource APK, and
 * FileHelper against the application's cache directory. The decoder test reads the APK path from a
 * test config, decodes the manifest and checks its indentation: two spaces per open element, with
 * each end tag back at its opening depth. The FileHelper tests check where the addon package name
 * comes from. They also check that MD5, JSON loading and stream copying report failure as null or
 * false instead of throwing.
 */
package net.privetix.mvp.sdk;

import static org.junit.Assert.*;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Properties;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 7 and 8: binary XML to text, and the file helpers. */
@RunWith(RobolectricTestRunner.class)
public class SdkFilesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void decodesTheManifestAaptCompiledIntoIndentedLines() throws Exception {
        Properties config = new Properties();
        config.load(getClass().getResourceAsStream("/com/android/tools/test_config.properties"));
        byte[] xml;
        // try-with-resources closes the APK after the manifest bytes have been read in full.
        try (ZipFile apk = new ZipFile(config.getProperty("android_resource_apk"))) {
            xml = apk.getInputStream(apk.getEntry("AndroidManifest.xml")).readAllBytes();
        }
        String text = new String(new AxmlDecoder(xml).getResult());
        assertTrue(text, text.startsWith("<manifest ") && text.contains(" package=\"com.brabevio.unity\""));
        assertTrue(text, text.contains("\n    <meta-data name=\"privetix_pay_appkey\" value=\"pvx-game79-key\">\n"));
        // The text must end with the closing manifest tag, two spaces, a line range in parentheses
        // and a newline.
        assertTrue(text, text.matches("(?s).*\n</manifest>  \\(line \\d+-\\d+\\)\n"));
        // Depth drops before an end tag is checked and rises after a start tag, so a start tag and
        // its end tag share an indent. Ending at 0 shows that every element was closed.
        int depth = 0;
        for (String line : text.split("\n")) {
            boolean end = line.trim().startsWith("</");
            if (end) depth--;
            assertTrue(line, line.startsWith("  ".repeat(depth) + "<"));
            if (!end) depth++;
        }
        assertEquals(0, depth);
    }

    @Test
    public void addonPackageComesFromTheCacheFileElseTheAsset() throws Exception {
        // With no cache file, the name comes from the asset.
        assertEquals("net.privetix.mvp.addon", FileHelper.getAddonPackageName(context));
        File cached = new File(FileHelper.getCachePath(context, "shareplus/addon.json"));
        cached.getParentFile().mkdirs();
        Files.writeString(cached.toPath(), "{\"package\":\"net.privetix.mvp.cached\"}");
        assertEquals("net.privetix.mvp.cached", FileHelper.getAddonPackageName(context));
        // Cache content that won't parse falls back to the asset's value instead of failing.
        Files.writeString(cached.toPath(), "not json");
        assertEquals("net.privetix.mvp.addon", FileHelper.getAddonPackageName(context));
    }

    @Test
    public void md5CopyAndJsonAnswerNullOrFalseOnFaults() throws Exception {
        File file = new File(context.getCacheDir(), "abc.json");
        Files.writeString(file.toPath(), "abc");
        // The expected value is the uppercase hex digest of the three bytes just written; a
        // missing file gives null.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", FileHelper.computeMd5(file.getPath()));
        assertNull(FileHelper.computeMd5(file.getPath() + ".gone"));
        // Content that isn't JSON loads as null, the same as a missing file.
        assertNull(FileHelper.loadJsonFile(file.getPath()));
        assertNull(FileHelper.loadJsonFile(file.getPath() + ".gone"));
        Files.writeString(file.toPath(), "{\"a\":1}");
        assertEquals(1, FileHelper.loadJsonFile(file.getPath()).getInt("a"));
        InputStream src = new ByteArrayInputStream("data".getBytes());
        // An OutputStream that throws on every write makes copyStream answer false.
        assertFalse(FileHelper.copyStream(src, new OutputStream() {
            @Override public void write(int b) throws IOException { throw new IOException("disk full"); }
        }));
    }
}
