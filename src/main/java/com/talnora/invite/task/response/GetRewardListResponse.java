package com.talnora.invite.task.response;

import com.talnora.invite.entity.RewardList;

/** The rewards that the invite server lists for the player. */
public class GetRewardListResponse extends BaseInviteResponse {

	private RewardList rewardList = new RewardList();

	public RewardList getRewardList() {
		return rewardList;
	}
}
