/*
 * Posts the player's VK id to the leaderboard API under the rank activity. When the body is not
 * empty, it parses code, message and the friend rows into a new response object.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.task.response.GetLeaderBoardResponse;
import com.talnora.invite.utils.DataUtils;

import org.json.JSONObject;

/** Fetches the leaderboard of the player's friends; no answer leaves the response object null. */
public class GetLeaderBoardCmd extends EfunBaseInviteCmd {

	private static final long serialVersionUID = 1L;
	private static String LEADERBOARD_API = "rank_leaderboard.shtml";
	protected String activityCode;
	private GetLeaderBoardResponse responseObj;

	public GetLeaderBoardCmd(Context _context, FullFriends _fullFriends, EfunCommandCallBack callback) {
		super(_context, _fullFriends, callback);
		init();
	}

	@Override
	protected void init() {
		super.init();
		// The activity code is the game code with the resource efun_invite_cmd_rank_activitycode
		// appended; SendGiftCmd and SubmitFriendListCmd build the same rank code.
		activityCode = gamecode + EfunResourceUtil.findStringByName(context, "efun_invite_cmd_rank_activitycode");
	}

	@Override
	public void execute() throws Exception {
		params.put("fbid", fullFriends.getMe().getFbid());
		// The activity code is also the signed value, so the signature ends with it.
		postForPlayer(LEADERBOARD_API, activityCode, activityCode);
		if (!TextUtils.isEmpty(response)) {
			JSONObject jo = new JSONObject(response);
			responseObj = new GetLeaderBoardResponse();
			responseObj.setCode(jo.optString("code"));
			responseObj.setMessage(jo.optString("message"));
			// A missing or non-array list gives an empty list, not null, because parseFriends
			// stops at once on a null array.
			responseObj.setLeaderboardList(DataUtils.parseFriends(jo.optJSONArray("list")));
		}
	}

	public GetLeaderBoardResponse getResponseObj() {
		return responseObj;
	}
}
