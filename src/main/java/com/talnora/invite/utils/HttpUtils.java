/*
 * Copies a parameter map into name-value pairs for an Apache HTTP post, one pair per entry in the
 * map's iteration order. An empty map gives an empty list.
 */
package com.talnora.invite.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/** The invite commands' request parameters. */
public class HttpUtils {

	public static List<NameValuePair> createHttpPostParams(Map<String, String> params) {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			list.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		return list;
	}
}
