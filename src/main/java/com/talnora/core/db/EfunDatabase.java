package com.talnora.core.db;

import android.content.Context;

/** A small key-value store, one for each file name (such as "Efun.db"), kept in the app's data. */
public class EfunDatabase {

	public static void saveSimpleInfo(Context context, String file, String key, String value) {
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/** The value saved under the key, or "" when there is none. */
	public static String getSimpleString(Context context, String file, String key) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}
}
