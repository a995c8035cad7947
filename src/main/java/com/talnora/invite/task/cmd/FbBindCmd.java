/*
 * Links a Facebook id to the player's user id on the invite server. The constructor stores the
 * fbid through its own init(String). execute() chooses the base URL, posts the signed parameters
 * to the binding endpoint and parses the reply's code and message into mFbBindResponse, while the
 * raw body stays in response.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.http.EfunHttpUtil;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.task.response.FbBindResponse;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.HttpUtils;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定第三方(fb)id 到易放用户
 * */
public class FbBindCmd extends EfunBaseInviteCmd {

	private static String TAG = "FbBindCmd";
	private static String FB_INVITE_BIND_API = "invite_banding.shtml";
	/**
	 * Empty until the constructor stores the passed id.
	 */
	private String fbid = "";
	public FbBindResponse mFbBindResponse;


	public FbBindCmd(Context _context, FullFriends _fullFriends,EfunCommandCallBack callback,String fbid) {
		super(_context, _fullFriends,callback);
		init(fbid);
	}

	/**
	 * A private overload rather than an override. It still calls super.init() before storing the
	 * id.
	 */
	private void init(String fbid){
		super.init();
		this.fbid = fbid;
	}

	@Override
	public String getResponse() {
		return response;
	}

	@Override
	public void execute() throws Exception {
		EfunLogUtil.logI(TAG,"FbBindCmd execute");
		if(EfunStringUtil.isEmpty(url)){//若外部设置了url,则不用内部获取域名
			url = ConfigUtils.getFbBindUrl(context);
		}
		String site = url + FB_INVITE_BIND_API;
		// makeParams() runs twice, once for the log and once for the request. Both calls put the
		// same keys from the same fields, so the request carries the logged values.
		EfunLogUtil.logUrl(site, makeParams());
		response = EfunHttpUtil.efunExecutePostRequest(site, makeParams());
		EfunLogUtil.logI(TAG,"FbBindCmd execute + response:" + response);
		parseResponse(response);
	}

	private void parseResponse(String response) {
		// Created before the try, so even a failed parse leaves a non-null object with unset code
		// and message.
		mFbBindResponse = new FbBindResponse();
		try {
			if(!TextUtils.isEmpty(response) ){
				JSONObject mJsonObject = new JSONObject(response);
				mFbBindResponse.setCode(mJsonObject.optString("code"));
				mFbBindResponse.setMessage(mJsonObject.optString("message"));
			}
		} catch (JSONException e) {
			EfunLogUtil.logI(TAG,"FbBindCmd parseResponse exception" );
			e.printStackTrace();
		}
	}

	/**
	 * gameCode	string	游戏编号
	  userid	string	易放userid
	  thirdid	string	绑定的thirdid
	  signature	string	校验码
	  md5(开放appkey+ userid + thirdid + timestamp)
	  language	string	语言
	  timestamp	string	时间戳
	 */
	private List<NameValuePair> makeParams() {
		params.put("gameCode", gamecode);
		params.put("userid", uid);
		params.put("thirdid", fbid);
		params.put("signature", makeSignature());
		params.put("language", language);
		params.put("timestamp", timeStamp);
		return HttpUtils.createHttpPostParams(params);
	}
	private String makeSignature() {
		// Follows the documented formula: appkey, userid, thirdid and timestamp concatenated
		// without separators. For example, "k"+"7"+"42"+"1700" hashes "k7421700".
		return EfunStringUtil.toMd5(appkey + uid + fbid +
				timeStamp, false);
	}
}
