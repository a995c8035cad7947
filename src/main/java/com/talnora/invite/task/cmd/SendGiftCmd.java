/*
 * Sends a gift to the friend stored by FullFriends.setGiftToFriend: it posts that friend's uid and
 * VK id to the gift API under the rank activity, and copies the code and message of a non-empty
 * answer into sgResponse.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.task.response.SendGiftResponse;

import org.json.JSONObject;

/** Sends a gift from the player to the leaderboard friend in getGiftToFriend(). */
public class SendGiftCmd extends EfunBaseInviteCmd {

	private static final long serialVersionUID = 1L;
	private static String SEND_GIFT_API = "rank_sendGift.shtml";
	protected String activityCode;
	/**
	 * Created up front, so after an empty body it keeps BaseInviteResponse's blank code and
	 * message.
	 */
	public SendGiftResponse sgResponse = new SendGiftResponse();

	public SendGiftCmd(Context _context, FullFriends _fullFriends, EfunCommandCallBack callback) {
		super(_context, _fullFriends, callback);
		init();
	}

	@Override
	protected void init() {
		super.init();
		activityCode = gamecode + EfunResourceUtil.findStringByName(context, "efun_invite_cmd_rank_activitycode");
	}

	@Override
	public void execute() throws Exception {
		// Read when the task runs, not in init, so the friend set last before execution is the one
		// used.
		FacebookFriend friend = fullFriends.getGiftToFriend();
		params.put("friendUserId", friend.getEfunuid());
		params.put("friendid", friend.getFbid());
		// Unlike the other rank calls, the signature here covers the friend's uid instead of the
		// activity code.
		postForPlayer(SEND_GIFT_API, activityCode, friend.getEfunuid());
		if (!TextUtils.isEmpty(response)) {
			JSONObject jo = new JSONObject(response);
			sgResponse.setCode(jo.optString("code"));
			sgResponse.setMessage(jo.optString("message"));
		}
	}
}
