/*
 * Asks the invite server whether the invite activity is open for a role, and reduces the reply to
 * the activity's web address. execute() builds the signed parameter list with makeParams(), posts
 * it to the preferred base URL plus the endpoint name, and passes the raw body to parseResponse(),
 * which overwrites mResponse. After execute(), getResponse() returns the activity URL only when
 * the server answers code 1009 with a non-empty activityUrl. In every other case it returns null.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.http.EfunHttpUtil;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLocalUtil;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查邀请活动是否开启, 开启时响应为活动地址, 否则为 null
 */
public class CheckActivityisOpenCmd extends EfunCommand {
	private static final long serialVersionUID = 1L;
	private static String TAG = "msj";
	private static String CHECK_ACTIVITY_IS_OPEN_API = "invite_checkActivityisOpen.shtml";
	private String mRoleId;
	/**
	 * Public and read directly by callers. It holds the raw body only between the POST and
	 * parseResponse(), then the activity URL or null.
	 */
	public String mResponse;
	private Context mContext;

	public CheckActivityisOpenCmd(Context context,String roleId) {
		this.mContext = context;
		mRoleId = roleId;

	}

	@Override
	public void execute() throws Exception {
		// The endpoint name is appended to the efunFbPreferredUrl resource as is, so any trailing
		// separator has to be part of the resource value.
		String url = EfunResourceUtil.findStringByName(mContext, "efunFbPreferredUrl")
				+ CHECK_ACTIVITY_IS_OPEN_API;
		Log.i(TAG, "aaa1" + url);
		// makeParams() runs once for the log and again for the request. Each call reads the clock
		// anew, so the logged timestamp and signature can differ from the ones sent.
		EfunLogUtil.logUrl(url, makeParams());
		mResponse = EfunHttpUtil.efunExecutePostRequest(url, makeParams());
		EfunLogUtil.logI(TAG, "CheckActivityisOpen response:" + mResponse);
		parseResponse(mResponse);

	}

	@Override
	public String getResponse() {
		return mResponse;
	}

	private void parseResponse(String response) {
		// An empty or null body skips parsing and falls through to the null result below.
		if(!TextUtils.isEmpty(response)){
			try {
				JSONObject jo = new JSONObject(response);
				String code = jo.optString("code");
				String activityUrl = jo.optString("activityUrl");
				// Only code "1009" together with a non-empty activityUrl counts as open. optString
				// yields an empty string for a missing key, so a reply lacking either key fails
				// this test.
				if(code.equals("1009") && !TextUtils.isEmpty(activityUrl)){
					mResponse = activityUrl;
					return;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Reached on an empty body, unparseable JSON or any other code, so callers must treat null
		// as not open.
		mResponse = null;
	}

	/**
	 * <context>
	  <timestamp></timestamp>
	  <gameCode></gameCode>
	  <roleid></roleid>
	  <activityCode></activityCode>
	  <uniqueCode></uniqueCode>
	  <language></language>
	  <versions></versions>
	  <packageName></packageName>
	  <appPlatform></appPlatform>
	  <signature></signature>
	  <inviteType></inviteType>
  </context>

	 */
	private List<NameValuePair> makeParams() {
		String timestamp = System.currentTimeMillis()+"";
		String gameCode = EfunResConfiguration.getGameCode(mContext);
		// The game code with the invite activity suffix resource appended. For example, game "g1"
		// and suffix "_inv" give "g1_inv". The same string goes into the signature.
		String activityCode = gameCode+EfunResourceUtil.findStringByName(mContext, "efun_invite_cmd_invite_activitycode");
		String appkey = EfunResConfiguration.getAppKey(mContext);
		// The device's local MAC address is sent as the uniqueCode identifier.
		String uniqueCode = EfunLocalUtil.getLocalMacAddress(mContext);
		String language = EfunResConfiguration.getLanguage(mContext);
		String versions = EfunLocalUtil.getVersionName(mContext);
		String packageName = mContext.getPackageName();
		String appPlatform = EfunResConfiguration.getAppPlatform(mContext);
		String signature = makeSignature(appkey, timestamp, gameCode,  activityCode);
		// Fixed invite type; the claim-invite command sends the same value.
		String inviteType ="VK";
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("timestamp",timestamp));
		params.add(new BasicNameValuePair("gameCode",gameCode));
		params.add(new BasicNameValuePair("activityCode",activityCode));
		params.add(new BasicNameValuePair("uniqueCode",uniqueCode));
		params.add(new BasicNameValuePair("roleid",mRoleId));
		params.add(new BasicNameValuePair("language",language));
		params.add(new BasicNameValuePair("versions",versions));
		params.add(new BasicNameValuePair("packageName",packageName));
		params.add(new BasicNameValuePair("appPlatform",appPlatform));
		params.add(new BasicNameValuePair("signature",signature));
		params.add(new BasicNameValuePair("inviteType",inviteType));

		return params;
	}

	private String makeSignature(String appkey, String timestamp, String gameCode,  String activityCode) {
		// MD5 over appkey, timestamp, gameCode and activityCode concatenated in that order without
		// separators. For example, "k", "1700", "g1" and "g1_inv" hash the string "k1700g1g1_inv".
		// Role id, device and language are sent but not signed.
		return EfunStringUtil.toMd5(appkey + timestamp  + gameCode +  activityCode, false);
	}
}
