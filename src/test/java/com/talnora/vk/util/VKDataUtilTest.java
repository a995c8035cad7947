/*
 * Pins down how VKDataUtil reads VK API JSON. parseUserInfo takes the first element of the
 * response array and needs an id, a first name and a photo. parseAllFriendId collects the ids
 * under response.items. parseAllFriendInfo keeps every item with whatever fields it has. Each
 * malformed, empty or error input tried here gives null instead of an exception.
 */
package com.talnora.vk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talnora.vk.entity.VKUser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VKDataUtilTest {

	@Test
	public void userNeedsIdNameAndPhoto() {
		// Only the first element is read; the second, which lacks fields, is ignored.
		VKUser user = VKDataUtil.parseUserInfo("{\"response\":[{\"id\":7,\"first_name\":\"Olga\",\"photo_50\":\"p.png\"},{\"id\":8}]}");
		assertEquals("7", user.getId());
		assertEquals("Olga", user.getName());
		assertEquals("p.png", user.getPhotoUrl());
		// A missing photo_50 alone is enough to reject the user.
		assertNull(VKDataUtil.parseUserInfo("{\"response\":[{\"id\":7,\"first_name\":\"Olga\"}]}"));
		assertNull(VKDataUtil.parseUserInfo("{\"response\":[]}"));
		assertNull(VKDataUtil.parseUserInfo("{\"error\":{\"error_code\":5}}"));
		assertNull(VKDataUtil.parseUserInfo("not json"));
		assertNull(VKDataUtil.parseUserInfo(""));
	}

	@Test
	public void friendIdsSkipItemsWithoutId() {
		// Items without an id are dropped, not kept as empty entries.
		assertEquals("[1, 3]", VKDataUtil.parseAllFriendId("{\"response\":{\"count\":3,\"items\":[{\"id\":1},{\"first_name\":\"x\"},{\"id\":3}]}}").toString());
		assertEquals("[]", VKDataUtil.parseAllFriendId("{\"response\":{\"count\":0,\"items\":[]}}").toString());
		// A missing items array gives null, while an empty one gives an empty list.
		assertNull(VKDataUtil.parseAllFriendId("{\"response\":{\"count\":0}}"));
		// A response that is an array instead of an object also gives null.
		assertNull(VKDataUtil.parseAllFriendId("{\"response\":[1,2]}"));
		assertNull(VKDataUtil.parseAllFriendId("[]"));
		assertNull(VKDataUtil.parseAllFriendId(""));
	}

	@Test
	public void friendsKeepEveryItemWithTheFieldsItHas() {
		List<VKUser> users = VKDataUtil.parseAllFriendInfo(
				"{\"response\":{\"items\":[{\"id\":1,\"first_name\":\"Anna\",\"photo_50\":\"a.png\"},{\"id\":2}]}}");
		assertEquals(2, users.size());
		assertEquals("Anna", users.get(0).getName());
		assertEquals("a.png", users.get(0).getPhotoUrl());
		assertEquals("2", users.get(1).getId());
		assertNull(users.get(1).getName());
		// A response without items gives null, not an empty list.
		assertNull(VKDataUtil.parseAllFriendInfo("{\"response\":{}}"));
		assertNull(VKDataUtil.parseAllFriendInfo("{oops"));
		assertNull(VKDataUtil.parseAllFriendInfo(""));
	}
}
