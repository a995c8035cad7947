package com.talnora.os.util;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.db.EfunDatabase;
import com.talnora.os.constant.AppUiConfiguration;
import com.talnora.platform.login.comm.bean.LoginParameters;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EfunHelper {

	private static final String USER_NAMES = "EFUN_LOGIN_USER_NAMES";

	/**
	 * The account server's answer ({"code", "message", "userid", "timestamp", "sign"}); null when
	 * it is not a JSON object.
	 */
	public static LoginParameters StrToLoginParameters(String response) {
		try {
			JSONObject jo = new JSONObject(response);
			LoginParameters params = new LoginParameters();
			params.setCode(jo.optString("code"));
			params.setMessage(jo.optString("message"));
			if (jo.has("userid")) {
				params.setUserId(jo.getLong("userid"));
			}
			if (jo.has("timestamp")) {
				params.setTimestamp(jo.getLong("timestamp"));
			}
			params.setSign(jo.optString("sign"));
			return params;
		} catch (Exception e) {
			return null;
		}
	}

	/** Keeps an account that logged in here, the latest first, each once. */
	public static void saveUserName(Context context, String userName) {
		List<String> names = getUserNames(context);
		names.remove(userName);
		names.add(0, userName);
		EfunDatabase.saveSimpleInfo(context, "Efun.db", USER_NAMES, new JSONArray(names).toString());
	}

	/** The accounts that saveUserName kept, the latest first. */
	public static List<String> getUserNames(Context context) {
		List<String> names = new ArrayList<String>();
		try {
			JSONArray saved = new JSONArray(EfunDatabase.getSimpleString(context, "Efun.db", USER_NAMES));
			for (int i = 0; i < saved.length(); i++) {
				names.add(saved.getString(i));
			}
		} catch (Exception e) {
			// nothing saved yet
		}
		return names;
	}

	/** The account as the server knows it: with the app's prefix (AppUiConfiguration.getPrefixName). */
	public static String getUserName(Context context, String account) {
		String prefixName = AppUiConfiguration.getPrefixName(context);
		return TextUtils.isEmpty(prefixName) ? account : prefixName + account;
	}
}
