package com.talnora.invite.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The rewards of the invite activity as the invite server lists them, with the player's invite
 * count, and the gifts from friends.
 */
public class RewardList {

	private int cycleTimes;
	private int inviteCount;
	private String inviteFbIds;
	private List<Reward> defaultRewardlist = new ArrayList<Reward>();
	private List<Reward> inviteRewardlist = new ArrayList<Reward>();
	private List<Reward> receiveGiftList = new ArrayList<Reward>();

	public int getCycleTimes() {
		return cycleTimes;
	}

	public void setCycleTimes(int cycleTimes) {
		this.cycleTimes = cycleTimes;
	}

	public int getInviteCount() {
		return inviteCount;
	}

	public void setInviteCount(int inviteCount) {
		this.inviteCount = inviteCount;
	}

	public String getInviteFbIds() {
		return inviteFbIds;
	}

	public void setInviteFbIds(String inviteFbIds) {
		this.inviteFbIds = inviteFbIds;
	}

	public List<Reward> getDefaultRewardlist() {
		return defaultRewardlist;
	}

	public List<Reward> getInviteRewardlist() {
		return inviteRewardlist;
	}

	public List<Reward> getReceiveGiftList() {
		return receiveGiftList;
	}

	/**
	 * Orders the default rewards by the number of invites that unlocks them, fewest first.
	 */
	public void sortDefaultRewardlist() {
		Collections.sort(defaultRewardlist, new Comparator<Reward>() {
			@Override
			public int compare(Reward a, Reward b) {
				return a.getRewardCount() - b.getRewardCount();
			}
		});
	}
}
