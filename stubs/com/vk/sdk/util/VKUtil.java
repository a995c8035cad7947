/*
 * Part of the VK stand-in (see com.vk.sdk.VKData): the SHA-1 fingerprints of an app's signing
 * certificates, in hex, as VK's app settings ask for them.
 */
package com.vk.sdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class VKUtil {
    public static String[] getCertificateFingerprint(Context context, String packageName) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null) {
                return new String[0];
            }
            String[] fingerprints = new String[signatures.length];
            for (int i = 0; i < signatures.length; i++) {
                StringBuilder hex = new StringBuilder();
                for (byte b : MessageDigest.getInstance("SHA-1").digest(signatures[i].toByteArray())) {
                    hex.append(String.format("%02X", b & 0xff));
                }
                fingerprints[i] = hex.toString();
            }
            return fingerprints;
        } catch (Exception e) {
            return null;
        }
    }
}
