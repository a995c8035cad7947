/*
 * Wraps the invited-friends map read from the local file and selects this uid's list from it;
 * getInvitedlist returns null when the map has no entry for the uid.
 */
package com.talnora.invite.entity;

import java.util.List;
import java.util.Map;

/** The local file's invited friends: each uid's list, and this uid's. */
public class LocalInvitedFriendList {

	private String uid;
	private Map<String, List<FacebookFriend>> map;

	public LocalInvitedFriendList(String uid, Map<String, List<FacebookFriend>> map) {
		this.uid = uid;
		this.map = map;
	}

	public Map<String, List<FacebookFriend>> getMap() {
		return map;
	}

	public void setMap(Map<String, List<FacebookFriend>> map) {
		this.map = map;
	}

	public List<FacebookFriend> getInvitedlist() {
		return map.get(uid);
	}
}
