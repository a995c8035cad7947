package com.talnora.invite.entity;

import com.talnora.invite.utils.DataUtils;

import java.util.List;
import java.util.Map;

/**
 * The local file's friends: the file's JSON, each uid's list, and this uid's. Setting this uid's
 * list makes the JSON to save.
 */
public class LocalfileFriends {

	private String uid;
	private String jsondata;
	private Map<String, List<FacebookFriend>> map;

	public LocalfileFriends(String uid, String jsondata) {
		this.uid = uid;
		this.jsondata = jsondata;
		this.map = DataUtils.getFriendListMapFromLocalJson(jsondata);
	}

	public String getJsondata() {
		return jsondata;
	}

	public List<FacebookFriend> getCurrentLocalFriendlist() {
		return map.get(uid);
	}

	public void setCurrentLocalFriendlist(List<FacebookFriend> list) {
		map.put(uid, list);
		jsondata = DataUtils.createJsonFromMap(map);
	}

	@Override
	public String toString() {
		return jsondata;
	}
}
