/*
 * Claims the default reward from a player's friend-invite data. The constructor runs init() to
 * take the reward code from the default reward and build the activity code. execute() then picks
 * the base URL, posts signed parameters to the gift-package endpoint and parses the JSON reply
 * into giftResponse, while the raw body stays in response for getResponse().
 */
package com.talnora.invite.task.cmd;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.http.EfunHttpUtil;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.task.response.ClaimReceivedGiftResponse;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.HttpUtils;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ClaimDefaultRewardCmd extends EfunBaseInviteCmd {

	private static String TAG = "ClaimDefaultRewardCmd";
	private static String CLAIM_DEFAULT_REWARD_API = "invite_receivedGiftPackage.shtml";
	protected String activityCode;
	/**
	 * Placeholder only; init() replaces it with the default reward's code during construction.
	 */
	private String rewardcode = "N/A";
	public  ClaimReceivedGiftResponse giftResponse;
	public ClaimDefaultRewardCmd(Context _context,FullFriends _fullFriendList,EfunCommandCallBack callback) {
		super(_context, _fullFriendList,callback);
		init();
	}
	
	

	/**
	 * Runs super.init() first, so the inherited fields are read afterwards. activityCode is
	 * gamecode followed by the invite activity suffix resource.
	 */
	protected void init(){
		super.init();
		rewardcode = fullFriends.getDefaultReward().getRewardCode();
		activityCode = gamecode+EfunResourceUtil.findStringByName(context, "efun_invite_cmd_invite_activitycode");
	}
	
	@Override
	public void execute() throws Exception {
		EfunLogUtil.logI(TAG,"[ClaimDefaultRewardCmd execute]");
		if(EfunStringUtil.isEmpty(url)){//若外部设置了url,则不用内部获取域名
			url = ConfigUtils.getConfigedClaimDefaultRewardUrl(context);
		}
		String site = url + CLAIM_DEFAULT_REWARD_API;
		EfunLogUtil.logI(TAG,"[ClaimDefaultRewardCmd  execute, site = " + site  +"]");
		response = EfunHttpUtil.efunExecutePostRequest(site, makeParams());
		EfunLogUtil.logI(TAG,"[ClaimDefaultRewardCmd  execute, response = " + response  +"]");
		parseResponse(response);
	}
	
	
	/**
	 * A new response object is created on every call, so any earlier result is discarded. An empty
	 * body leaves code, message and serial unset, and unparseable JSON is only printed.
	 */
	private void parseResponse(String response) {
		try {
			giftResponse = new ClaimReceivedGiftResponse();
			Log.i("efunmojin", response);
			if (!TextUtils.isEmpty(response)) {
				JSONObject jo = new JSONObject(response);
				giftResponse.setCode(jo.optString("code"));
				giftResponse.setMessage(jo.optString("message"));
				giftResponse.setSerialCode(jo.optString("serial"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getResponse() {
		return response;
	}

	
	private List<NameValuePair> makeParams() {
		// The signature is computed from the same timeStamp field that is sent below, so both
		// agree within one request.
		params.put("signature", makeSignature());
		params.put("timestamp", timeStamp);
		params.put("gameCode",gamecode);
		params.put("serverCode", fullFriends.getMe().getServerid());
		params.put("activityCode", activityCode);
		params.put("roleid", fullFriends.getMe().getRoleid());		
		params.put("userid", uid);
		params.put("rewardCode", rewardcode);
		params.put("language", language);
		return HttpUtils.createHttpPostParams(params);
	}
	
	private String makeSignature() {
		// MD5 over appkey, timestamp, gameCode, server id and activityCode without separators, for
		// example "k"+"1700"+"g1"+"s2"+"g1_inv". rewardCode, roleid and userid are sent but not
		// signed.
		return EfunStringUtil.toMd5(appkey + timeStamp + gamecode  + fullFriends.getMe().getServerid() + activityCode, false);
	}

	
}
