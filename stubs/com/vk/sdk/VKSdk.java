/*
 * Stand-in for VK's sign-in (a sign-in service that can't be had here; see VKData). Authorizing
 * signs in the data file's user at once, with a new token that reaches the listener given to
 * initialize on the main thread; with no user in the file, access is denied.
 */
package com.vk.sdk;

import android.os.Handler;
import android.os.Looper;

import com.vk.sdk.api.VKError;

import java.util.UUID;

import org.json.JSONObject;

public class VKSdk {
    private static VKSdkListener listener;
    private static String appId;

    public static void initialize(VKSdkListener sdkListener, String vkAppId) {
        listener = sdkListener;
        appId = vkAppId;
    }

    public static void authorize(String... scope) {
        authorize(scope, false, false);
    }

    public static void authorize(String[] scope, boolean revoke, boolean forceOAuth) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String userId = "";
            try {
                JSONObject user = VKData.read().optJSONObject("user");
                userId = user == null ? "" : user.optString("id");
            } catch (Exception e) {
                // no data file: nobody can sign in
            }
            if (listener == null) {
                return;
            }
            if (userId.isEmpty() || appId == null || appId.isEmpty()) {
                listener.onAccessDenied(new VKError(VKError.AUTHORIZATION_FAILED, "access_denied", "User denied your request"));
                return;
            }
            VKData.token = new VKAccessToken(UUID.randomUUID().toString().replace("-", ""), userId);
            listener.onReceiveNewToken(VKData.token);
        });
    }

    public static boolean wakeUpSession() {
        return VKData.token != null;
    }

    public static boolean isLoggedIn() {
        return VKData.token != null;
    }

    public static void logout() {
        VKData.token = null;
    }
}
