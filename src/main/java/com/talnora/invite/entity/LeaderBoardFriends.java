/*
 * Holds a leaderboard built from two friend lists, of which sort uses only the server list. sort
 * orders that list by score, highest first, and writes a 1-based rank into each entry and into the
 * caller's own entry. It then copies the result into sortList. setFriendListFromServer must be
 * called before sort, because sort reads that list without a null check.
 */
package com.talnora.invite.entity;

import com.talnora.core.tools.EfunLogUtil;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardFriends {
	private static String TAG = "LeaderBoardFriends";
	private List<FacebookFriend> friendListFromServer ;	
	private List<FacebookFriend> friendListFromFB ;		
	/**
	 * Starts empty and is replaced by a new list on each sort, so a list returned earlier by
	 * getSortList keeps its old contents.
	 */
	private List<FacebookFriend> sortList = new ArrayList<FacebookFriend>();
	
	public List<FacebookFriend> getSortList() {
		return sortList;
	}
	public List<FacebookFriend> getFriendListFromServer() {
		return friendListFromServer;
	}
	public void setFriendListFromServer(
			List<FacebookFriend> friendListFromServer) {
		this.friendListFromServer = friendListFromServer;
	}
	public List<FacebookFriend> getFriendListFromFB() {
		return friendListFromFB;
	}
	public void setFriendListFromFB(List<FacebookFriend> friendListFromFB) {
		this.friendListFromFB = friendListFromFB;
	}

	//生成测试用的排行榜好友数据
	private List<FacebookFriend> createTestFacebookFriendsForLeaderBoard(){
		// Replaces whatever server list was set with ten entries whose text fields all hold the
		// index and whose scores run from 0 to 9.
		friendListFromServer = new ArrayList<FacebookFriend>();
		for(int i=0;i<10;i++){
			FacebookFriend f = new FacebookFriend();
			f.setFbid(i+"");
			f.setEfunuid(i+""); 
			f.setName(i+"");			 
			f.setRolelevel(i+"");	
			f.setServerid(i+"");	
			f.setEfunuid(i+"");
			f.setScore(i);
			friendListFromServer.add(f);
		}
		
		return friendListFromServer;
	}
 
	/**
	 * Sorts friendListFromServer in place by swapping any later entry with a higher score forward.
	 * For scores [3, 7, 5], the first pass gives [7, 3, 5] and the second gives [7, 5, 3], so the
	 * ranks are 1, 2 and 3. Equal scores are never swapped but still get different ranks by
	 * position. If no entry's fbid matches _me, the rank of _me is left unchanged.
	 */
	public void sort(FacebookFriend _me){
		sortList  = new ArrayList<FacebookFriend>() ;
		
		 for (int i=0;i<friendListFromServer.size();i++){
			 for (int j=i+1;j<friendListFromServer.size();j++){
				 if (friendListFromServer.get(i).getScore()<friendListFromServer.get(j).getScore()){
					 FacebookFriend f = friendListFromServer.get(i);
					 friendListFromServer.set(i,friendListFromServer.get(j));
					 friendListFromServer.set(j,f);
				 }				 
			 }
		 }
		 
		 for (int i=0;i<friendListFromServer.size ();i++){
			FacebookFriend f = friendListFromServer.get(i);
			f.setRank(i + 1);
			if(f.getFbid().equals(_me.getFbid())){
				_me.setRank(i+1);
			}
		 }
		 
		 // sortList holds the same FacebookFriend objects as the server list, so rank changes show
		 // through both lists.
		 sortList.addAll(friendListFromServer);
		
		for (int i = 0; i < sortList.size(); i++) {
			EfunLogUtil.logI(TAG, "[LeaderBoardFriends sort] sort list: " + sortList.hashCode() + " [friend "+ i + "] uid: " + sortList.get(i).getEfunuid()+ ", score: " + sortList.get(i).getScore());
		}
		
	}
	
	
	
	

}
