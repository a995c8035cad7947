/*
 * Sends one blocking request per call through HttpURLConnection: a null form makes request() a
 * GET, and efunExecutePostRequest builds a form that request() posts. A call made on the main
 * thread is refused by Android, and that too ends as "".
 */
package com.talnora.core.http;

import com.talnora.core.tools.EfunLogUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * The commands' HTTP calls. Each gives back the response body, or an empty string when the
 * request fails (no connection, or a status other than 2xx): the callers parse the body.
 */
public class EfunHttpUtil {

	private static final String TAG = "EfunHttpUtil";
	/**
	 * Up to 15 s to connect and 30 s between reads, so a stalled request gives "" after that.
	 */
	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	public static String efunGetRequest(String url) {
		return request(url, null);
	}

	/** Posts the parameters form-encoded (UTF-8). */
	public static String efunExecutePostRequest(String url, List<NameValuePair> params) {
		StringBuilder form = new StringBuilder();
		try {
			if (params != null) {
				for (NameValuePair pair : params) {
					if (form.length() > 0) {
						form.append('&');
					}
					// A pair with a null value is sent as a bare "name=", e.g. [a=1, b=null] gives
					// "a=1&b=".
					form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=');
					if (pair.getValue() != null) {
						form.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
					}
				}
			}
		} catch (Exception e) {
			return "";
		}
		// No pairs still make a POST, with an empty body, since only a null form means GET.
		return request(url, form.toString());
	}

	private static String request(String url, String form) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(CONNECT_TIMEOUT);
			conn.setReadTimeout(READ_TIMEOUT);
			if (form != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
			}
			int status = conn.getResponseCode();
			if (status < 200 || status >= 300) {
				EfunLogUtil.logI(TAG, url + " answered " + status);
				return "";
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			in.close();
			// The body is decoded as UTF-8 whatever charset the response declares.
			return body.toString("UTF-8");
		} catch (Exception e) {
			EfunLogUtil.logI(TAG, url + " failed: " + e);
			return "";
		} finally {
			if (conn != null) {
				// Reached on every path, including the early returns of "".
				conn.disconnect();
			}
		}
	}
}
