/*
 * Posts the player's VK id to the reward-list API under the invite activity. It fills the
 * response's RewardList from the answer: cycle times, invite count and invited ids, then the
 * default and invite rewards through parseRewards, which tags each with its type. The response
 * object exists from construction, so after an empty body it still holds empty lists, zero counts,
 * and a blank code and message.
 */
package com.talnora.invite.task.cmd;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.entity.Reward;
import com.talnora.invite.entity.RewardList;
import com.talnora.invite.task.cmd.base.EfunBaseInviteCmd;
import com.talnora.invite.task.response.GetRewardListResponse;
import com.talnora.invite.utils.DataUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Fetches the player's invite count, the default rewards and the invite rewards. */
public class GetRewardListCmd extends EfunBaseInviteCmd {

	private static final long serialVersionUID = 1L;
	private static String REWARDLIST_API = "invite_rewardList.shtml";
	protected String activityCode;
	private GetRewardListResponse responseObj = new GetRewardListResponse();

	public GetRewardListCmd(Context _context, FullFriends _fullFriends, EfunCommandCallBack callback) {
		super(_context, _fullFriends, callback);
		init();
	}

	@Override
	protected void init() {
		super.init();
		// Uses the invite activity resource, the same one SubmitInviteListCmd uses, not the rank
		// one.
		activityCode = gamecode + EfunResourceUtil.findStringByName(context, "efun_invite_cmd_invite_activitycode");
	}

	@Override
	public void execute() throws Exception {
		params.put("fbid", fullFriends.getMe().getFbid());
		// The activity code is the signed value here as well.
		postForPlayer(REWARDLIST_API, activityCode, activityCode);
		if (!TextUtils.isEmpty(response)) {
			JSONObject jo = new JSONObject(response);
			responseObj.setCode(jo.optString("code"));
			responseObj.setMessage(jo.optString("message"));
			RewardList rewardList = responseObj.getRewardList();
			rewardList.setCycleTimes(jo.optInt("cycleTimes"));
			rewardList.setInviteCount(jo.optInt("inviteCount"));
			rewardList.setInviteFbIds(jo.optString("inviteFbIds"));
			// Rewards are appended in array order to the RewardList's own lists, and nothing is
			// sorted here; sortDefaultRewardlist must be called to order default rewards by count.
			parseRewards(jo.optJSONArray("defaultRewards"), Reward.REWARDTYPE_REWARD_DEFAULT, rewardList.getDefaultRewardlist());
			parseRewards(jo.optJSONArray("inviteRewards"), Reward.REWARDTYPE_REWARD_INVITE, rewardList.getInviteRewardlist());
		}
	}

	private void parseRewards(JSONArray array, int type, List<Reward> list) {
		// The null check in the loop condition makes a missing array parse as no rewards. Example:
		// a defaultRewards array of two objects yields two type-1 rewards, first to last.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject jo = array.optJSONObject(i);
			Reward reward = new Reward();
			reward.setRewardType(type);
			reward.setRewardCode(jo.optString("rewardCode"));
			reward.setRewardName(jo.optString("rewardName"));
			reward.setRewardContent(jo.optString("rewardContent"));
			reward.setRewardCondition(jo.optString("rewardCondition"));
			reward.setRewardCount(jo.optInt("rewardCount"));
			reward.setReceiveState(jo.optBoolean("receiveState"));
			// Only a present key produces a friend, so fromFriend otherwise stays null.
			if (jo.has("fromFriend")) {
				reward.setFromFriend(DataUtils.parseFriend(jo.optJSONObject("fromFriend")));
			}
			list.add(reward);
		}
	}

	public GetRewardListResponse getResponseObj() {
		return responseObj;
	}
}
