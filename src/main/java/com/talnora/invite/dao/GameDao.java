/*
 * Maps a numeric type to one invite-server command and starts it through TaskExcuter with the
 * caller's context, friends and callback; GameDao holds no state of its own, so any instance will
 * do. submit handles types 1 to 6 and find handles 7 and 8. A type outside a method's set starts
 * nothing, so the callback is never called and the caller gets no sign of it.
 */
package com.talnora.invite.dao;

import android.content.Context;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.task.TaskExcuter;
import com.talnora.invite.task.cmd.ClaimDefaultRewardCmd;
import com.talnora.invite.task.cmd.ClaimInviteRewardCmd;
import com.talnora.invite.task.cmd.ClaimReceivedGiftCmd;
import com.talnora.invite.task.cmd.GetLeaderBoardCmd;
import com.talnora.invite.task.cmd.GetRewardListCmd;
import com.talnora.invite.task.cmd.SendGiftCmd;
import com.talnora.invite.task.cmd.SubmitFriendListCmd;
import com.talnora.invite.task.cmd.SubmitInviteListCmd;

/**
 * The invite server's calls: each type runs its command off the main thread, and the command
 * reaches the callback.
 */
public class GameDao {

	private static String TAG = "GameDao";
	/**
	 * Types 1 to 6 are taken by submit and 7 and 8 by find, e.g. find with type 3 does nothing.
	 */
	public static final int CONSTANT_GAMESERVICE_SUBMIT_TYPE_FRIENDLIST = 1;
	public static final int CONSTANT_GAMESERVICE_SUBMIT_TYPE_INVITELIST = 2;
	public static final int CONSTANT_GAMESERVICE_GIFT_TYPE_SEND = 3;
	public static final int CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_DEFAULT = 4;
	public static final int CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_INVITE = 5;
	public static final int CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_GIFT = 6;
	public static final int CONSTANT_GAMESERVICE_FIND_TYPE_LEADERBOARD = 7;
	public static final int CONSTANT_GAMESERVICE_FIND_TYPE_REWARDLIST = 8;

	/**
	 * Each command gets the same fullFriends and callback; which parts of fullFriends it reads is
	 * up to the command.
	 */
	public void submit(Context context, int type, FullFriends fullFriends, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[GameDao submit] type: " + type);
		EfunCommand cmd;
		switch (type) {
		case CONSTANT_GAMESERVICE_SUBMIT_TYPE_FRIENDLIST:
			cmd = new SubmitFriendListCmd(context, fullFriends, callback);
			break;
		case CONSTANT_GAMESERVICE_SUBMIT_TYPE_INVITELIST:
			cmd = new SubmitInviteListCmd(context, fullFriends, callback);
			break;
		case CONSTANT_GAMESERVICE_GIFT_TYPE_SEND:
			cmd = new SendGiftCmd(context, fullFriends, callback);
			break;
		case CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_DEFAULT:
			cmd = new ClaimDefaultRewardCmd(context, fullFriends, callback);
			break;
		case CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_INVITE:
			cmd = new ClaimInviteRewardCmd(context, fullFriends, callback);
			break;
		case CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_GIFT:
			cmd = new ClaimReceivedGiftCmd(context, fullFriends, callback);
			break;
		default:
			return;
		}
		// Reached only for types 1 to 6; the default branch has already returned.
		new TaskExcuter(context, cmd).asyncExcute();
	}

	/**
	 * Takes fullFriends before type, the reverse of submit; swapped arguments fail to compile,
	 * since the two types differ.
	 */
	public void find(Context context, FullFriends fullFriends, int type, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[GameDao find] type: " + type);
		if (type == CONSTANT_GAMESERVICE_FIND_TYPE_LEADERBOARD) {
			new TaskExcuter(context, new GetLeaderBoardCmd(context, fullFriends, callback)).asyncExcute();
		} else if (type == CONSTANT_GAMESERVICE_FIND_TYPE_REWARDLIST) {
			new TaskExcuter(context, new GetRewardListCmd(context, fullFriends, callback)).asyncExcute();
		}
	}
}
