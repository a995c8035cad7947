/*
 * Checks that a map of invited-friend lists keyed by uid survives DataUtils' JSON conversion, the
 * save to the local file and the read back through FullFriends for one uid, and that broken JSON
 * reads as an empty map.
 */
package com.talnora.invite.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataUtilsTest {

	@Test
	public void invitedFriendsPerUidRoundTripThroughTheLocalFile() {
		Context context = RuntimeEnvironment.getApplication();
		// Nothing is saved yet, so the map starts empty and the later size of 2 comes only from
		// this save.
		assertTrue(new FullFriends(context, "10001").getLocalInvitedFriendList().getMap().isEmpty());
		FacebookFriend anna = new FacebookFriend();
		anna.setFbid("79004");
		anna.setName("Anna");
		anna.setImageuri("http://127.0.0.1:8079/vk/79004.png");
		Map<String, List<FacebookFriend>> map = new HashMap<String, List<FacebookFriend>>();
		map.put("10001", new ArrayList<FacebookFriend>(List.of(anna)));
		// A uid with an empty list is still an entry, which is why the map read back has two keys.
		map.put("10002", new ArrayList<FacebookFriend>());
		DataUtils.saveInviteListJsonToLocalFriendList(context, DataUtils.createJsonFromMap(map));

		FullFriends full = new FullFriends(context, "10001");
		FacebookFriend read = full.getLocalInvitedFriendList().getInvitedlist().get(0);
		assertEquals("79004", read.getFbid());
		assertEquals("Anna", read.getName());
		assertEquals(anna.getImageuri(), read.getImageuri());
		assertEquals(2, full.getLocalInvitedFriendList().getMap().size());
		// Saving invites leaves the separate local friends JSON empty.
		assertTrue(full.getLocalfileFriends().getJsondata().isEmpty());
		assertTrue(DataUtils.getFriendListMapFromLocalJson("{broken").isEmpty());
	}
}
