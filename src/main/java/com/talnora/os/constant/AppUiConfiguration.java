package com.talnora.os.constant;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/** The login page's settings from the app's resources. */
public class AppUiConfiguration {

	/** The prefix of the account names sent to the server: the string efunPrefixName ("" for none). */
	public static String getPrefixName(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunPrefixName");
	}
}
