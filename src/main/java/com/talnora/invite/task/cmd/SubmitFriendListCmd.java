package com.talnora.invite.task.cmd;

import android.content.Context;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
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
		String friendids = DataUtils.joinFbids(fullFriends.getIncreasedFriendList());
		params.put("userid", uid);
		params.put("fbid", fullFriends.getMe().getFbid());
		params.put("friendids", friendids);
		params.put("gameCode", gamecode);
		params.put("serverCode", fullFriends.getMe().getServerid());
		params.put("roleid", fullFriends.getMe().getRoleid());
		params.put("activityCode", activityCode);
		params.put("language", language);
		params.put("timestamp", timeStamp);
		params.put("signature", EfunStringUtil.toMd5(appkey + timeStamp + gamecode + uid + friendids, false));
		post(SUBMIT_FRIENDS_API);
	}
}
