/*
 * Routes Facebook friend lookups to FBUtils, choosing the call by a string id that must equal one
 * of the three public constants. The profile lookup takes "me", and the list lookup takes
 * "friends" or "invitable". Results reach the caller only through the FBServiceListener handed on
 * to FBUtils. An id matching none of these starts no request, so that listener is never called.
 */
package com.talnora.invite.dao;

import android.content.Context;

import com.talnora.core.tools.EfunLogUtil;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.utils.FBUtils;

import java.util.ArrayList;
import java.util.List;

public class FriendDao {
	
    private static String TAG = "FriendDao";
    public static String CONSTANT_FBFRIEND_ID_ME = "me"; // request user info
    public static String CONSTANT_FBFRIEND_ID_INVITABLE = "invitable"; // request invitable friends list
    public static String CONSTANT_FBFRIEND_ID_FRIENDS = "friends"; // request friends list

    public void getEfunFbFriend(Context context, String id, FriendService.FBServiceListener listener){
    	// An empty FacebookFriend is made here and handed to FBUtils, which fills it for the
    	// profile lookup.
    	FacebookFriend facebookFriend = new FacebookFriend();
    	
    	if (id.equals(CONSTANT_FBFRIEND_ID_ME)){
    		//获取fb自己的信息 
    		FBUtils.findFbMe(context, facebookFriend, listener);
    	}  	
    }
    
    public void getEfunFbFriends(Context context, FullFriends fullFriends, String id, FriendService.FBServiceListener listener){
    	// A fresh empty list is passed to FBUtils on each call; the listener gets the results.
    	List<FacebookFriend> friends = new ArrayList<FacebookFriend>();
    	
    	if (id.equals(CONSTANT_FBFRIEND_ID_FRIENDS)){
    		EfunLogUtil.logI(TAG, "[FriendDao getEfunFbFriends]");
			FBUtils.findFacebookFriends(friends, listener);
    	}
    	else if (id.equals(CONSTANT_FBFRIEND_ID_INVITABLE)){
    		EfunLogUtil.logI(TAG, "[FriendDao getEfunInvitableFbFriends]");
    		FBUtils.findFacebookInvitableFriends(friends, listener);
    	}
    	
    }
  
   
}
