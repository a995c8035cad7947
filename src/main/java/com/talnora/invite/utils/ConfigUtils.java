/*
 * Reads the invite server's base URL from the string resource efunFbPreferredUrl; the bind and
 * claim getters all return that same URL, so one resource serves every command.
 */
package com.talnora.invite.utils;

import android.content.Context;

import com.talnora.core.tools.EfunResourceUtil;

/** The invite server's URL, from the string resource efunFbPreferredUrl, for each command. */
public class ConfigUtils {

	public static String getInviteUrl(Context context) {
		return EfunResourceUtil.findStringByName(context, "efunFbPreferredUrl");
	}

	public static String getFbBindUrl(Context context) {
		return getInviteUrl(context);
	}

	public static String getConfigedClaimDefaultRewardUrl(Context context) {
		return getInviteUrl(context);
	}

	public static String getConfigedClaimInvitedRewardUrl(Context context) {
		return getInviteUrl(context);
	}

	public static String getConfigedClaimReceivedRewardUrl(Context context) {
		return getInviteUrl(context);
	}
}
