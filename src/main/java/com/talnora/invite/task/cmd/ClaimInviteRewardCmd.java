/*
 * Reports a completed friend invitation so the invited player can claim the invite reward. The
 * constructor runs init() to build the activity code. execute() chooses the base URL and posts
 * signed parameters to the invite-success endpoint, and parseResponse() fills
 * claimInviteGiftResponse with the reply's code and message. The inviter is the invite reward's
 * originating friend and the invitee is the current player, both identified by fbid.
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
import com.talnora.invite.task.response.ClaimInviteGiftResponse;
import com.talnora.invite.utils.ConfigUtils;
import com.talnora.invite.utils.HttpUtils;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ClaimInviteRewardCmd extends EfunBaseInviteCmd {

	private static String TAG = "ClaimInviteRewardCmd";
	private static String CLAIM_INVITE_REWARD_API = "invite_inviteSucceed.shtml";
	protected String activityCode;
	/**
	 * Rebuilt by each execute(). It keeps unset fields when the reply is empty or not valid JSON.
	 */
	public ClaimInviteGiftResponse claimInviteGiftResponse;
	
	public ClaimInviteRewardCmd(Context _context,FullFriends _fullFriendList,EfunCommandCallBack callback) {
		super(_context, _fullFriendList,callback);
		init();
	}
	
	
	@Override
	public void execute() throws Exception {
		EfunLogUtil.logI(TAG,"[ClaimInviteRewardCmd execute]");
		if(EfunStringUtil.isEmpty(url)){//若外部设置了url,则不用内部获取域名
			url = ConfigUtils.getConfigedClaimInvitedRewardUrl(context);
		}
		String site = url + CLAIM_INVITE_REWARD_API;
		EfunLogUtil.logI(TAG,"[ClaimInviteRewardCmd  execute, site = " + site  +"]");
		// The raw body is kept in response, which getResponse() returns unchanged.
		response = EfunHttpUtil.efunExecutePostRequest(site, makeParams());
		EfunLogUtil.logI(TAG,"[ClaimInviteRewardCmd  execute, response = " + response  +"]");
		parseResponse(response);
	}

	private void parseResponse(String response) {
		try {
			claimInviteGiftResponse = new ClaimInviteGiftResponse();
			Log.i("efunmojin", response);
			if (!TextUtils.isEmpty(response)) {
				JSONObject jo = new JSONObject(response);
				claimInviteGiftResponse.setCode(jo.optString("code"));
				claimInviteGiftResponse.setMessage(jo.optString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public String getResponse() {
		return response;
	}

	
	/**
	 * Calls super.init() before reading gamecode. activityCode uses the same invite activity
	 * suffix resource as the other invite commands.
	 */
	protected void init(){
		super.init();
		activityCode = gamecode+EfunResourceUtil.findStringByName(context, "efun_invite_cmd_invite_activitycode");
	}
	
	private List<NameValuePair> makeParams() {
		params.put("userid",uid);
		params.put("inviteid", fullFriends.getMe().getFbid());//被邀请用户
		params.put("friendid", fullFriends.getInviteReward().getFromFriend().getFbid());//邀请用户
		params.put("gameCode", gamecode);
		params.put("timestamp", timeStamp);
		params.put("serverCode", fullFriends.getMe().getServerid());
		params.put("activityCode", activityCode);
		params.put("roleid", fullFriends.getMe().getRoleid());
		params.put("language", language);
		// Fixed invite type, identical to the one sent by the activity-open check.
		params.put("inviteType","VK");
		// Put last, but makeSignature() reads only fields, so its position among the puts does not
		// change the value.
		params.put("signature", makeSignature());
		
		return HttpUtils.createHttpPostParams(params);
	}

	private String makeSignature() {
		
		// Signs a different set than is sent: appkey, userid, invitee fbid, inviter fbid, gameCode
		// and timestamp, concatenated in that order without separators. For example,
		// "k"+"7"+"11"+"22"+"g1"+"1700" hashes "k71122g11700". serverCode, activityCode and roleid
		// are sent unsigned.
		return EfunStringUtil.toMd5(
				appkey + 
				uid+
				
				fullFriends.getMe().getFbid()+
				fullFriends.getInviteReward().getFromFriend().getFbid()+
				gamecode + 
				timeStamp, false);
	}
}
/*
 * <context>
  <userid></userid>
  <inviteid></inviteid>
  <friendid></friendid>
  <gameCode></gameCode>
  <timestamp></timestamp>
  <serverCode></serverCode>
  <activityCode></activityCode>
  <roleid></roleid>
  <language></language>
  <inviteType></inviteType>
  <signature></signature>
</context>
 */
