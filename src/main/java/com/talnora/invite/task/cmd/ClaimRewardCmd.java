/*
 * Claims the default reward through the same gift-package endpoint, with the same parameters and
 * signature as the default-reward claim command. The constructor runs init() to take the reward
 * code and build the activity code. execute() chooses the base URL and posts the request. The raw
 * reply in response, returned by getResponse(), is the only result kept.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;

import com.talnora.core.http.EfunHttpUtil;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.HttpUtils;

import java.util.List;

import org.apache.http.NameValuePair;

public class ClaimRewardCmd extends EfunBaseInviteCmd {

	private static String TAG = "ClaimRewardCmd";
	private static String CLAIM_REWARD_API = "invite_receivedGiftPackage.shtml";
	
	protected String activityCode;
	/**
	 * Filled by init() from the default reward's code; no fallback value is set.
	 */
	private String rewardcode;
	
	public ClaimRewardCmd(Context _context,FullFriends _fullFriendList,EfunCommandCallBack callback) {
		super(_context, _fullFriendList,callback);
		init();
	}

	
	@Override
	protected void init(){
		super.init();
		rewardcode = fullFriends.getDefaultReward().getRewardCode();
		activityCode = gamecode+EfunResourceUtil.findStringByName(context, "efun_invite_cmd_invite_activitycode");
	}
	

	@Override
	public String getResponse() {
		return response;
	}

	@Override
	public void execute() throws Exception {
		EfunLogUtil.logI(TAG,"[ClaimRewardCmd execute]");
		// A url set from outside is kept; otherwise the configured default-reward base URL is
		// used.
		if(EfunStringUtil.isEmpty(url)){
			url = ConfigUtils.getConfigedClaimDefaultRewardUrl(context);
		}
		String site = url + CLAIM_REWARD_API;
		EfunLogUtil.logI(TAG,"[ClaimRewardCmd  execute, site = " + site  +"]");
		response = EfunHttpUtil.efunExecutePostRequest(site, makeParams());
		EfunLogUtil.logI(TAG,"[ClaimRewardCmd  execute, response = " + response  +"]");
		parseResponse(response);
	}
	
	private void parseResponse(String response) {
		
	}
	
	private String makeSignature() {
		// MD5 over appkey, timestamp, gameCode, server id and activityCode without separators.
		// rewardCode, roleid and userid are sent but not signed.
		return EfunStringUtil.toMd5(appkey + timeStamp + gamecode  + fullFriends.getMe().getServerid() + activityCode, false);
	}
	
	/**
	 * Fills the inherited params holder, which HttpUtils then converts into the POST list.
	 */
	private List<NameValuePair> makeParams() {
		params.put("signature", makeSignature());
		params.put("timestamp", timeStamp);
		params.put("gameCode",gamecode);
		params.put("activityCode", activityCode);
		params.put("serverCode", fullFriends.getMe().getServerid());
		params.put("roleid", fullFriends.getMe().getRoleid());		
		params.put("userid", uid);
		params.put("rewardCode", rewardcode);
		params.put("language", language);
		return HttpUtils.createHttpPostParams(params);
	}
}
