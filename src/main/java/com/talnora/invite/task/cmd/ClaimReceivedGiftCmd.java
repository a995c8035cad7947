/*
 * Claims a ranking reward that a friend sent to the current player. The constructor runs init()
 * and then builds activityCode from the rank activity suffix resource, unlike the invite commands.
 * execute() chooses the base URL, posts signed parameters to the rank receive-reward endpoint and
 * parses code and message into claimReceivedGiftResponse. Players are identified here by efunuid
 * rather than by fbid.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.talnora.core.http.EfunHttpUtil;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLocalUtil;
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

public class ClaimReceivedGiftCmd extends EfunBaseInviteCmd {
	private static String TAG = "ClaimReceivedGiftCmd";
	private static String CLAIM_RECEIVED_REWARD_API = "rank_receiveReward.shtml";
	public  ClaimReceivedGiftResponse claimReceivedGiftResponse;
	protected String activityCode;
	

	public ClaimReceivedGiftCmd(Context _context, FullFriends _fullFriends,EfunCommandCallBack callback) {
		super(_context, _fullFriends,callback);
		init();
		// Set after init() returns, so it is ready before execute() builds the parameters.
		activityCode = gamecode+EfunResourceUtil.findStringByName(context, "efun_invite_cmd_rank_activitycode");
	}
	

	@Override
	public void execute() throws Exception {
		EfunLogUtil.logI(TAG,"[ClaimReceivedGiftCmd execute]");
		if(EfunStringUtil.isEmpty(url)){//若外部设置了url,则不用内部获取域名
			url = ConfigUtils.getConfigedClaimReceivedRewardUrl(context);
		}
		String site = url + CLAIM_RECEIVED_REWARD_API;
		EfunLogUtil.logI(TAG,"[ClaimReceivedGiftCmd  execute, site = " + site  +"]");
		response = EfunHttpUtil.efunExecutePostRequest(site, makeParams());
		EfunLogUtil.logI(TAG,"[ClaimReceivedGiftCmd  execute, response = " + response  +"]");
		parseResponse(response);
	}
	
	
	
	/**
	 * inviteUserId is the current player and friendUserId is the friend who sent the received
	 * reward; both are efunuid values.
	 */
	private List<NameValuePair> makeParams() {
		params.put("activityCode", activityCode);
		params.put("gameCode", gamecode);
		params.put("inviteUserId", fullFriends.getMe().getEfunuid());
		params.put("friendUserId", fullFriends.getReceivedReward().getFromFriend().getEfunuid());
		params.put("roleid", fullFriends.getMe().getRoleid());
		params.put("serverCode", fullFriends.getMe().getServerid());
		params.put("language", language);
		// The device's local MAC address is sent as uniqueCode but is not part of the signature.
		params.put("uniqueCode", EfunLocalUtil.getLocalMacAddress(context));
		params.put("timestamp", timeStamp);
		params.put("signature", makeSignature());
		
		
		
		return HttpUtils.createHttpPostParams(params);
	}
	
	private void parseResponse(String response) {
		try {
			// Replaced on every call. An empty body leaves code and message unset.
			claimReceivedGiftResponse = new ClaimReceivedGiftResponse();
			Log.i("efunmojin", response);
			if (!TextUtils.isEmpty(response)) {
				JSONObject jo = new JSONObject(response);
				claimReceivedGiftResponse.setCode(jo.optString("code"));
				claimReceivedGiftResponse.setMessage(jo.optString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public String getResponse() {
		return response;
	}
	
	private String makeSignature() {
		// The key is read from the efunAppKey string resource, not from the inherited appkey
		// field.
		String efunAppKey = EfunResourceUtil.findStringByName(context, "efunAppKey");
		// Concatenates the key, timestamp, activityCode, gameCode, server id and
		// fullFriends.getUid() in that order without separators, for example
		// "k"+"1700"+"g1_rank"+"g1"+"s2"+"7". That uid is signed but not sent as a parameter of
		// its own.
		return EfunStringUtil.toMd5(efunAppKey + timeStamp + activityCode + gamecode + fullFriends.getMe().getServerid() + fullFriends.getUid(), false);
	}
}
/*
<context>
  <activityCode></activityCode>
  <gameCode></gameCode>
  <inviteUserId></inviteUserId>
  <friendUserId></friendUserId>
  <roleid></roleid>
  <serverCode></serverCode>
  <language></language>
  <uniqueCode></uniqueCode>
  <timestamp></timestamp>
  <signature></signature>
</context>
*/
