/*
 * Routes the invite screen's VK lookups and invites through VKManager. Each public method starts
 * one request and answers the listener with a FacebookFriend, a list of them, or a String. A
 * String comes both from an unparsable reply (the raw body) and from a VK error (its message), so
 * callers tell a failure apart by the argument's type.
 */
package com.talnora.invite.utils;

import android.content.Context;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.service.FriendService;
import com.talnora.vk.entity.VKUser;
import com.talnora.vk.util.VKDataUtil;
import com.talnora.vk.util.VKManager;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.List;

/**
 * The player's own profile, friends and invitable friends through VKManager's requests, and
 * invites sent as VK messages. Answers reach the listener on the main thread; a failure reaches it
 * as its string.
 */
public class FBUtils {

	private static String TAG = "FBUtils";

	/**
	 * Fills the caller's friend in place with the id, name and photo URL, and passes back that
	 * same object. An unparsable reply leaves the friend untouched.
	 */
	public static void findFbMe(Context context, final FacebookFriend friend, final FriendService.FBServiceListener listener) {
		VKManager.getInstance().requestMine(new VKRequest.VKRequestListener() {
			@Override
			public void onComplete(VKResponse response) {
				VKUser user = VKDataUtil.parseUserInfo(response.responseString);
				if (user == null) {
					listener.onComplete(response.responseString);
					return;
				}
				friend.setFbid(user.getId());
				friend.setName(user.getName());
				friend.setImageuri(user.getPhotoUrl());
				listener.onComplete(friend);
			}

			@Override
			public void onError(VKError error) {
				fail(listener, error);
			}
		});
	}

	public static void findFacebookFriends(List<FacebookFriend> friends, FriendService.FBServiceListener listener) {
		VKManager.getInstance().requestFriends(friendsListener(friends, listener));
	}

	/** Every VK friend can get an invite message. */
	public static void findFacebookInvitableFriends(List<FacebookFriend> friends, FriendService.FBServiceListener listener) {
		// Uses the same request and listener as findFacebookFriends, so both give the whole friend
		// list.
		VKManager.getInstance().requestFriends(friendsListener(friends, listener));
	}

	/** Sends the invite message to the friends; the listener then gets the same list back. */
	public static void inviteFriends(Context context, final FriendService.FBServiceListener listener, final List<FacebookFriend> inviteList) {
		String message = EfunResourceUtil.findStringByName(context, "efun_invite_vk_message");
		// Makes one sendMsg call to all the ids that joinFbids builds from the list. On success
		// the list comes back as given, whatever the response holds.
		VKManager.getInstance().sendMsg(DataUtils.joinFbids(inviteList), message, new VKRequest.VKRequestListener() {
			@Override
			public void onComplete(VKResponse response) {
				listener.onComplete(inviteList);
			}

			@Override
			public void onError(VKError error) {
				fail(listener, error);
			}
		});
	}

	/**
	 * Appends one FacebookFriend per parsed user after whatever the caller's list already holds,
	 * then passes that same list object to the listener.
	 */
	private static VKRequest.VKRequestListener friendsListener(final List<FacebookFriend> friends, final FriendService.FBServiceListener listener) {
		return new VKRequest.VKRequestListener() {
			@Override
			public void onComplete(VKResponse response) {
				List<VKUser> users = VKDataUtil.parseAllFriendInfo(response.responseString);
				if (users == null) {
					listener.onComplete(response.responseString);
					return;
				}
				// An empty parse adds nothing but still reports success with the list.
				for (VKUser user : users) {
					FacebookFriend friend = new FacebookFriend();
					friend.setFbid(user.getId());
					friend.setName(user.getName());
					friend.setImageuri(user.getPhotoUrl());
					friends.add(friend);
				}
				listener.onComplete(friends);
			}

			@Override
			public void onError(VKError error) {
				fail(listener, error);
			}
		};
	}

	private static void fail(FriendService.FBServiceListener listener, VKError error) {
		// Only the message reaches the listener; the error code goes to the log.
		EfunLogUtil.logI(TAG, "VK error " + error.errorCode + ": " + error.errorMessage);
		listener.onComplete(error.errorMessage);
	}
}
