/*
 * Reads each setting anew by resource name at every call, with no caching; a name missing from the
 * app's strings gives "" rather than an exception, so "" stands for an unset value.
 */
package com.talnora.core.res;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/** The game's settings, each from a string resource ("" when the resource is missing). */
public class EfunResConfiguration {

	public static String getGameCode(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunGameCode");
	}

	public static String getAppPlatform(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunAppPlatform");
	}

	public static String getApplicationId(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunApplicationId");
	}

	public static String getAppKey(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunAppKey");
	}

	public static String getLanguage(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunLanguage");
	}
}
