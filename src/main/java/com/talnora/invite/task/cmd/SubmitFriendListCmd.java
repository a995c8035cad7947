/*
 * Posts the increased friend list as one comma-joined id string to the rank submit API; the body
 * is kept only in response and is not parsed.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.utils.DataUtils;

/** Submits the player's VK friends not submitted before (the increased list) to the invite server. */
public class SubmitFriendListCmd extends EfunBaseInviteCmd {

	private static final long serialVersionUID = 1L;
	private static String SUBMIT_FRIENDS_API = "rank_submitFriends.shtml";
	protected String activityCode;

	public SubmitFriendListCmd(Context _context, FullFriends _fullFriends, EfunCommandCallBack callback) {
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
		// Read when the task runs; an empty increased list sends an empty string. Example: friends
		// with ids a and b send "a,b", which is also the signed value.
		String friendids = DataUtils.joinFbids(fullFriends.getIncreasedFriendList());
		params.put("fbid", fullFriends.getMe().getFbid());
		params.put("friendids", friendids);
		postForPlayer(SUBMIT_FRIENDS_API, activityCode, friendids);
	}
}
