/*
 * Holds the invite screen's state for one uid and reads both local files once, in the constructor,
 * through DataUtils. The friends file becomes a LocalfileFriends and the invited file a
 * LocalInvitedFriendList, and both are read by this uid. The VK friends must be set with
 * setFbFriends before findExtraFbFriends compares them with the friends file's list for this uid.
 * The reward and friend fields hold the subject of the next server call, and the commands read
 * them from here.
 */
package com.talnora.invite.entity;

import android.content.Context;

import com.talnora.invite.utils.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The invite screen's whole state for one uid: the player, their VK friends, the leaderboard, the
 * invitable friends, the rewards, the friends who sent gifts, the friends kept in the local files,
 * and the reward or friend that the next server call is about.
 */
public class FullFriends {

	/**
	 * Fixed at construction; it picks this player's entry in both local maps, and commands send it
	 * as userid.
	 */
	private String uid;
	/**
	 * Null until setMe; every command reads its VK id, server id or role id.
	 */
	private FacebookFriend me;
	private FBFriends fbFriends;
	private List<FacebookFriend> increasedFriendList = new ArrayList<FacebookFriend>();
	private LeaderBoardFriends leaderBoardFriends = new LeaderBoardFriends();
	private InvitableFriends invitableFriends = new InvitableFriends();
	private RewardList rewards = new RewardList();
	private RewardFriends rewardFriends = new RewardFriends();
	private LocalfileFriends localfileFriends;
	private LocalInvitedFriendList localInvitedFriendList;
	private Reward defaultReward;
	private Reward inviteReward;
	private Reward receivedReward;
	/**
	 * SendGiftCmd reads this when it executes, so it must be set before that task runs.
	 */
	private FacebookFriend giftToFriend;

	public FullFriends(Context context, String uid) {
		this.uid = uid;
		// The friends file is passed as raw text; LocalfileFriends parses it and keeps the text so
		// that it can be saved again.
		localfileFriends = new LocalfileFriends(uid, DataUtils.getFriendListJsonToLocalFriendList(context));
		// An empty or unreadable invited file gives an empty map here.
		localInvitedFriendList = new LocalInvitedFriendList(uid,
				DataUtils.getFriendListMapFromLocalJson(DataUtils.getInviteListJsonToLocalFriendList(context)));
	}

	public String getUid() {
		return uid;
	}

	public FacebookFriend getMe() {
		return me;
	}

	public void setMe(FacebookFriend me) {
		this.me = me;
	}

	public FBFriends getFbFriends() {
		return fbFriends;
	}

	public void setFbFriends(List<FacebookFriend> friends) {
		// Each call wraps the list in a new FBFriends and replaces the previous one.
		this.fbFriends = new FBFriends(friends);
	}

	public List<FacebookFriend> getIncreasedFriendList() {
		return increasedFriendList;
	}

	public void setIncreasedFriendList(List<FacebookFriend> increasedFriendList) {
		// Stores the caller's own list, so later appends by findExtraFbFriends land in that list.
		this.increasedFriendList = increasedFriendList;
	}

	public void clearIncreasedFriendList() {
		// A new list is assigned instead of calling clear(), so a list handed out earlier keeps
		// its entries.
		increasedFriendList = new ArrayList<FacebookFriend>();
	}

	/**
	 * The VK friends that the local file doesn't hold for this uid become the increased list, and
	 * the local list becomes the VK friends.
	 */
	public void findExtraFbFriends() {
		// Friends are matched by VK id string, not by object. Example: local ids [a, b] and VK ids
		// [b, c] append c to the increased list.
		List<String> localIds = new ArrayList<String>();
		for (FacebookFriend f : localfileFriends.getCurrentLocalFriendlist()) {
			localIds.add(f.getFbid());
		}
		for (FacebookFriend f : fbFriends.getFriendlist()) {
			if (!localIds.contains(f.getFbid())) {
				increasedFriendList.add(f);
			}
		}
		// After this the local list equals the VK list, so a second call with the same friends
		// appends nothing. The JSON is rebuilt in memory only, and no file is written.
		localfileFriends.setCurrentLocalFriendlist(fbFriends.getFriendlist());
	}

	public LeaderBoardFriends getLeaderBoardFriends() {
		return leaderBoardFriends;
	}

	public void setLeaderBoardFriends(List<FacebookFriend> friendListFromServer) {
		leaderBoardFriends.setFriendListFromServer(friendListFromServer);
	}

	public InvitableFriends getInvitableFriends() {
		return invitableFriends;
	}

	public void setInvitableFriends(List<FacebookFriend> friends) {
		invitableFriends.setInvitableFriendList(friends);
	}

	public RewardList getRewards() {
		return rewards;
	}

	public RewardFriends getRewardFriends() {
		return rewardFriends;
	}

	public LocalfileFriends getLocalfileFriends() {
		return localfileFriends;
	}

	public LocalInvitedFriendList getLocalInvitedFriendList() {
		return localInvitedFriendList;
	}

	public Reward getDefaultReward() {
		return defaultReward;
	}

	public void setDefaultReward(Reward defaultReward) {
		this.defaultReward = defaultReward;
	}

	public Reward getInviteReward() {
		return inviteReward;
	}

	public void setInviteReward(Reward inviteReward) {
		this.inviteReward = inviteReward;
	}

	public Reward getReceivedReward() {
		return receivedReward;
	}

	public void setReceivedReward(Reward receivedReward) {
		this.receivedReward = receivedReward;
	}

	public FacebookFriend getGiftToFriend() {
		return giftToFriend;
	}

	public void setGiftToFriend(FacebookFriend giftToFriend) {
		this.giftToFriend = giftToFriend;
	}
}
