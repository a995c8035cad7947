package com.talnora.invite.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The invite tab's friends: all that can be invited, those left to invite, those chosen, those
 * just invited, and the list that the next submit sends to the invite server.
 */
public class InvitableFriends {

	private List<FacebookFriend> invitableFriendList;
	private List<FacebookFriend> leftInvitableFriend = new ArrayList<FacebookFriend>();
	private List<FacebookFriend> inviteList = new ArrayList<FacebookFriend>();
	private List<FacebookFriend> alreadyInviteList = new ArrayList<FacebookFriend>();
	private List<FacebookFriend> submitList = new ArrayList<FacebookFriend>();

	public List<FacebookFriend> getInvitableFriendList() {
		return invitableFriendList;
	}

	public void setInvitableFriendList(List<FacebookFriend> invitableFriendList) {
		this.invitableFriendList = invitableFriendList;
	}

	public List<FacebookFriend> getLeftInvitableFriend() {
		return leftInvitableFriend;
	}

	public List<FacebookFriend> getInviteList() {
		return inviteList;
	}

	public List<FacebookFriend> getAlreadyInviteList() {
		return alreadyInviteList;
	}

	public List<FacebookFriend> getSubmitList() {
		return submitList;
	}

	public void setSubmitList(List<FacebookFriend> submitList) {
		this.submitList = submitList;
	}
}
