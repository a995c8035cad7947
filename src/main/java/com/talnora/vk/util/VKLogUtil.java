package com.talnora.vk.util;

import android.util.Log;

/** The VK helpers' log, under the tag "efun_vk" unless one is given. */
public class VKLogUtil {

	private static final String TAG = "efun_vk";

	public static void logD(String msg) {
		logD(TAG, msg);
	}

	public static void logD(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}
}
