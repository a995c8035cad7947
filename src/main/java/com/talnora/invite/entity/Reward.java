/*
 * Holds one reward as GetRewardListCmd builds it from the invite server's JSON, tagged with a type
 * constant so that default rewards, invite rewards and gifts can be told apart.
 */
package com.talnora.invite.entity;

/**
 * A reward of the invite activity: a default reward unlocked by a number of invites, a reward for
 * accepting a friend's invite, or a gift that a friend sent.
 */
public class Reward {

	/**
	 * GetRewardListCmd sets type 1 on each entry of defaultRewards and type 2 on each entry of
	 * inviteRewards; type 3 marks a gift from a friend.
	 */
	public static final int REWARDTYPE_REWARD_DEFAULT = 1;
	public static final int REWARDTYPE_REWARD_INVITE = 2;
	public static final int REWARDTYPE_GIFT_FROM_FRIEND = 3;

	private int rewardType;
	private String rewardCode;
	private String rewardName;
	private String rewardContent;
	private String rewardCondition;
	/**
	 * RewardList.sortDefaultRewardlist orders default rewards by this count, fewest first; a
	 * missing key parses as 0.
	 */
	private int rewardCount;
	/**
	 * Parsed with optBoolean, so a missing key reads as false.
	 */
	private boolean receiveState;
	/**
	 * Set only when the reward's JSON has a fromFriend key; otherwise it stays null.
	 */
	private FacebookFriend fromFriend;

	public int getRewardType() {
		return rewardType;
	}

	public void setRewardType(int rewardType) {
		this.rewardType = rewardType;
	}

	public String getRewardCode() {
		return rewardCode;
	}

	public void setRewardCode(String rewardCode) {
		this.rewardCode = rewardCode;
	}

	public String getRewardName() {
		return rewardName;
	}

	public void setRewardName(String rewardName) {
		this.rewardName = rewardName;
	}

	public String getRewardContent() {
		return rewardContent;
	}

	public void setRewardContent(String rewardContent) {
		this.rewardContent = rewardContent;
	}

	public String getRewardCondition() {
		return rewardCondition;
	}

	public void setRewardCondition(String rewardCondition) {
		this.rewardCondition = rewardCondition;
	}

	public int getRewardCount() {
		return rewardCount;
	}

	public void setRewardCount(int rewardCount) {
		this.rewardCount = rewardCount;
	}

	public boolean isReceiveState() {
		return receiveState;
	}

	public void setReceiveState(boolean receiveState) {
		this.receiveState = receiveState;
	}

	public FacebookFriend getFromFriend() {
		return fromFriend;
	}

	public void setFromFriend(FacebookFriend fromFriend) {
		this.fromFriend = fromFriend;
	}
}
