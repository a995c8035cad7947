package com.talnora.core.tools;

import java.security.MessageDigest;

public class EfunStringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/** A base URL that paths can be appended to: trimmed, ending in "/"; "" when there is none. */
	public static String checkUrl(String url) {
		if (isEmpty(url)) {
			return "";
		}
		url = url.trim();
		return url.endsWith("/") ? url : url + "/";
	}

	/** The MD5 of the UTF-8 bytes in hex, upper or lower case; "" if there is no input. */
	public static String toMd5(String str, boolean upperCase) {
		if (str == null) {
			return "";
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format(upperCase ? "%02X" : "%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
