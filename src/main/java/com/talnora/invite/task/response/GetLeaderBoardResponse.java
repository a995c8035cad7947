package com.talnora.invite.task.response;

import com.talnora.invite.entity.FacebookFriend;

import java.util.List;

/** The leaderboard: the friends' rows as the invite server has them, unsorted. */
public class GetLeaderBoardResponse extends BaseInviteResponse {

	private List<FacebookFriend> leaderboardList;

	public List<FacebookFriend> getLeaderboardList() {
		return leaderboardList;
	}

	public void setLeaderboardList(List<FacebookFriend> leaderboardList) {
		this.leaderboardList = leaderboardList;
	}
}
