/*
 * Facade for the invite feature with two kinds of work. Facebook queries and invites go through
 * FriendDao or FBUtils and answer through FBServiceListener. Server actions, such as submitting
 * friend or invite lists, reading leaderboards or rewards, and sending or claiming gifts, go to
 * GameDao.submit or GameDao.find with a type constant. Those actions answer through an
 * EfunCommandCallBack. Inviting on Facebook and recording the invites on the server are separate
 * calls that the caller must make in turn.
 */
package com.talnora.invite.service;

import android.content.Context;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.invite.dao.FriendDao;
import com.talnora.invite.dao.GameDao;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.utils.FBUtils;

import java.util.List;

public class FriendService {
	private static String TAG = "efun_FriendService";
		
	private FriendDao fdao;
	private GameDao gdao;

	/**
	 * Each service instance owns its own FriendDao and GameDao.
	 */
	public FriendService() {
		fdao = new FriendDao();
		gdao = new GameDao();
	}
 
	public void findMe(Context context, FBServiceListener listener) {
		EfunLogUtil.logI(TAG, "[FriendService findMe]");
		// The "me" constant makes FriendDao look up the current user's own profile rather than a
		// list.
		fdao.getEfunFbFriend(context, FriendDao.CONSTANT_FBFRIEND_ID_ME, listener);
	}

	public void findFriends(Context context, FullFriends fullFriends, FBServiceListener listener) {
		EfunLogUtil.logI(TAG, "[FriendService findFriends]");
		// The "friends" constant picks the full friend list; findInvitableFriends below differs
		// only by the "invitable" constant.
		fdao.getEfunFbFriends(context, fullFriends,	FriendDao.CONSTANT_FBFRIEND_ID_FRIENDS, listener);
	}

	public void findInvitableFriends(Context context, FullFriends fullFriends, FBServiceListener listener) {
		EfunLogUtil.logI(TAG, "[FriendService findInvitableFriends]");
		fdao.getEfunFbFriends(context, fullFriends, FriendDao.CONSTANT_FBFRIEND_ID_INVITABLE,listener);
	}

	/**
	 * 提交fb好友列表
	 */
	public void submitFriendList(Context context, FullFriends _fullFriends, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService submitFriendList]");
		// submit and find take their arguments in different orders (type before or after
		// FullFriends), so check the order when adding calls.
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_SUBMIT_TYPE_FRIENDLIST,_fullFriends, callback);
	}

	/**
	 * 请求排行榜
	 */
	public void getLeaderBoard(Context context, FullFriends _fullFriendList, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService getLeaderBoard]");
		gdao.find(context, _fullFriendList,  GameDao.CONSTANT_GAMESERVICE_FIND_TYPE_LEADERBOARD,callback);
	}

	/**
	 * 发起fb邀请，不包括提交邀请列表
	 */
	public void inviteFriends(Context context, List<FacebookFriend> inviteList, FBServiceListener listener) {
		EfunLogUtil.logI(TAG, "[FriendService inviteFriends]");
		// Only sends the Facebook invites; submitInviteFriendList must be called afterwards for
		// the server to record them.
		FBUtils.inviteFriends(context, listener, inviteList);
	}
	

	/**
	 * 提交fb好友邀请列表
	 */
	public void submitInviteFriendList(Context context,FullFriends _fullFriends, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService submitInviteFriendList]");
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_SUBMIT_TYPE_INVITELIST, _fullFriends, callback);
	}

	/**
	 * 请求奖励
	 */
	public void getRewardList(Context context, FullFriends _fullFriendList, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService getReward]");
		gdao.find(context, _fullFriendList, GameDao.CONSTANT_GAMESERVICE_FIND_TYPE_REWARDLIST, callback);
	}

	/**
	 * 赠送礼物
	 */
	public void sendGift(Context context, FullFriends fullFriend, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService sendGift]");
		// Sending a gift and the three claim methods below all use gdao.submit and differ only in
		// the GameDao type constant.
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_GIFT_TYPE_SEND,fullFriend, callback);
	}
	
	
	
	/**
	 * Returns the first entry in the leaderboard's sorted list with a matching fbid, or null if
	 * none matches. The sorted list is filled by LeaderBoardFriends.sort; before that it is
	 * empty and this returns null.
	 */
	public static FacebookFriend findFacebookFriendByFbid(FullFriends fullFriend, String fbid) {
		// Searches the leaderboard by position, so with duplicate fbids the higher-ranked entry is
		// returned.
		for (int i = 0; i < fullFriend.getLeaderBoardFriends().getSortList().size(); i++) {
			FacebookFriend f = fullFriend.getLeaderBoardFriends().getSortList().get(i);
			if (f.getFbid().equals(fbid)) {
				return f;
			}
		}
		return null;
	}

	/**
	 * 领取默认奖励
	 */
	public void claimDefaultReward(Context context, FullFriends fullFriend, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService claimDefaultReward]");
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_DEFAULT, fullFriend, callback);
	}

	/**
	 * 领取邀请奖励
	 */
	public void claimInviteReward(Context context, FullFriends fullFriend, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService claimInviteReward]");
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_INVITE, fullFriend, callback);
	}

	/**
	 * 领取别人发送的奖励
	 */
	public void claimReceivedReward(Context context, FullFriends fullFriend, EfunCommandCallBack callback) {
		EfunLogUtil.logI(TAG, "[FriendService claimReceivedReward]");
		gdao.submit(context, GameDao.CONSTANT_GAMESERVICE_GIFT_TYPE_RECEIVE_GIFT, fullFriend, callback);
	}

	
	/**
	 * The three overloads separate result shapes: one friend, a list of friends, or a plain
	 * string.
	 */
	public interface FBServiceListener {

		public void onComplete(FacebookFriend friend);// fb web api 搜索到某一个朋友，回调
		public void onComplete(List<FacebookFriend> friends);// fb web api
																// 搜索到朋友集合，回调
		public void onComplete(String str);
	}
	 
	
	 
}
