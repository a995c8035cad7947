package com.talnora.invite.entity;

import java.util.ArrayList;
import java.util.List;

/** The leaderboard's friends who have sent the player a gift. */
public class RewardFriends {

	private List<FacebookFriend> sendGiftFriendList = new ArrayList<FacebookFriend>();

	public List<FacebookFriend> getSendGiftFriendList() {
		return sendGiftFriendList;
	}
}
