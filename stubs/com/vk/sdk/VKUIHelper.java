/*
 * Part of the VK stand-in (see VKData): the activity hooks of VK's screens. The stand-in's
 * sign-in opens no screen, so there is nothing for them to do.
 */
package com.vk.sdk;

import android.app.Activity;
import android.content.Intent;

public class VKUIHelper {
    public static void onCreate(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
