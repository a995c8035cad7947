package com.talnora.invite.task.cmd;

import android.content.Context;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.utils.DataUtils;

/** Submits the friends just invited (the invitable friends' submit list) to the invite server. */
public class SubmitInviteListCmd extends EfunBaseInviteCmd {

	private static final long serialVersionUID = 1L;
	private static String SUBMIT_INVITED_API = "invite_submitInvited.shtml";
	protected String activityCode;
	private String inviteids;

	public SubmitInviteListCmd(Context _context, FullFriends _fullFriends, EfunCommandCallBack callback) {
		super(_context, _fullFriends, callback);
		init();
	}

	@Override
	protected void init() {
		super.init();
		activityCode = gamecode + EfunResourceUtil.findStringByName(context, "efun_invite_cmd_invite_activitycode");
		// Read now: the invite tab clears the list once the command is made.
		inviteids = DataUtils.joinFbids(fullFriends.getInvitableFriends().getSubmitList());
	}

	@Override
	public void execute() throws Exception {
		params.put("fbid", fullFriends.getMe().getFbid());
		params.put("inviteids", inviteids);
		params.put("inviteType", "VK");
		postForPlayer(SUBMIT_INVITED_API, activityCode, inviteids);
	}
}
