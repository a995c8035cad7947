package com.talnora.core.tools;

import android.util.Log;

import java.util.List;

import org.apache.http.NameValuePair;

/** The SDK's log, under the tag "efun" unless one is given. */
public class EfunLogUtil {

	private static final String TAG = "efun";

	public static void logD(String msg) {
		logD(TAG, msg);
	}

	public static void logD(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void logI(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	/** Logs a request as the URL with its parameters in a query string. */
	public static void logUrl(String url, List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder(String.valueOf(url));
		if (params != null) {
			for (int i = 0; i < params.size(); i++) {
				sb.append(i == 0 ? '?' : '&').append(params.get(i).getName()).append('=').append(params.get(i).getValue());
			}
		}
		Log.i(TAG, sb.toString());
	}
}
