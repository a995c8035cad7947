/*
 * Wraps the VK friend list without copying it; size() treats a null list as empty, e.g. new
 * FBFriends(null).size() is 0.
 */
package com.talnora.invite.entity;

import java.util.List;

/** The player's friends as VK lists them. */
public class FBFriends {

	private List<FacebookFriend> friendlist;

	public FBFriends(List<FacebookFriend> friendlist) {
		this.friendlist = friendlist;
	}

	public List<FacebookFriend> getFriendlist() {
		return friendlist;
	}

	public int size() {
		return friendlist == null ? 0 : friendlist.size();
	}
}
