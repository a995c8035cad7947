/*
 * Runs VKManager through a sign-in, a share, and the friend and message requests. Each callback is
 * recorded as name:response in heard, and the main looper is idled so callbacks run before the
 * checks. The recorded responses are then parsed with VKDataUtil, joining the two helpers as the
 * program does. Requests made while signed out, before login and after logout, fail with VK error
 * 5.
 */
package com.talnora.vk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.talnora.vk.callback.VKShareCallback;
import com.talnora.vk.entity.VKUser;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 21: the VK helpers as the program joins them, on the VK stand-in and stubs/data/vk.json. */
@RunWith(RobolectricTestRunner.class)
public class VKManagerTest {

	private final List<String> heard = new ArrayList<String>();

	/**
	 * Each callback adds one line to heard, so the line order shows the order in which the
	 * callbacks ran.
	 */
	private VKRequest.VKRequestListener record(final String name) {
		return new VKRequest.VKRequestListener() {
			@Override
			public void onComplete(VKResponse response) {
				heard.add(name + ":" + response.responseString);
			}

			@Override
			public void onError(VKError error) {
				heard.add(name + ":error " + error.errorCode);
			}
		};
	}

	@Test
	public void signsInSharesAndReadsFriends() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		VKManager vk = VKManager.getInstance();
		vk.init(activity);
		// Logging out first makes the request below fail even if an earlier session remained.
		vk.logout();

		vk.requestMine(record("signed out"));
		vk.login(userId -> heard.add("login:" + userId));
		shadowOf(Looper.getMainLooper()).idle();
		// The request made before login was answered with error 5, and login then reported user
		// 79001.
		assertEquals("signed out:error 5", heard.get(0));
		assertEquals("login:79001", heard.get(1));

		vk.share(activity, activity.getSupportFragmentManager(), "Play Game79", "", "Game79", "http://127.0.0.1:8079/", true,
				new VKShareCallback.VKShareListener() {
					@Override
					public void onComplete() {
						heard.add("shared");
					}

					@Override
					public void onCancel() {
						heard.add("cancelled");
					}
				});
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("shared", heard.get(2));

		vk.requestMine(record("mine"));
		vk.requestFriendsId(record("ids"));
		vk.requestFriends(record("friends"));
		vk.sendMsg("79002,79003", "Join me", record("msg"));
		// Five requests follow the three lines already recorded, yet seven lines are expected. The
		// send with no recipients reports nothing, which leaves the message reply at index 6.
		vk.sendMsg("", "Join me", record("no one"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(7, heard.size());

		VKUser me = VKDataUtil.parseUserInfo(heard.get(3).substring("mine:".length()));
		assertEquals("79001", me.getId());
		assertEquals("Ivan", me.getName());
		assertEquals("[79002, 79003, 79004]", VKDataUtil.parseAllFriendId(heard.get(4).substring("ids:".length())).toString());
		List<VKUser> friends = VKDataUtil.parseAllFriendInfo(heard.get(5).substring("friends:".length()));
		assertEquals(3, friends.size());
		assertEquals("Olga", friends.get(0).getName());
		assertTrue(friends.get(2).getPhotoUrl().startsWith("http://127.0.0.1:8079/"));
		// A message reply is a response holding only a number.
		assertTrue(heard.get(6).matches("msg:\\{\"response\":\\d+\\}"));

		vk.logout();
		vk.requestFriends(record("after logout"));
		shadowOf(Looper.getMainLooper()).idle();
		// After logout, the friends request fails with error 5 again.
		assertEquals("after logout:error 5", heard.get(7));
	}
}
