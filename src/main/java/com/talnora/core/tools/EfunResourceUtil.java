/*
 * Resolves a name to an id with Resources.getIdentifier in the app's own package; the typed
 * helpers only fix the type argument.
 */
package com.talnora.core.tools;

import android.content.Context;

/** Looks the app's resources up by name; a missing name gives 0, a missing string "". */
public class EfunResourceUtil {

	public static int getResourcesIdByName(Context context, String type, String name) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int findStringIdByName(Context context, String name) {
		return getResourcesIdByName(context, "string", name);
	}

	public static String findStringByName(Context context, String name) {
		int id = findStringIdByName(context, name);
		// Id 0 means no such string, and returning "" here keeps getString from being called with
		// it.
		return id == 0 ? "" : context.getString(id);
	}

	public static int findDrawableIdByName(Context context, String name) {
		return getResourcesIdByName(context, "drawable", name);
	}

	public static int findLayoutIdByName(Context context, String name) {
		return getResourcesIdByName(context, "layout", name);
	}

	public static int findViewIdByName(Context context, String name) {
		return getResourcesIdByName(context, "id", name);
	}
}
