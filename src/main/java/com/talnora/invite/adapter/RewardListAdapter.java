/*
 * Lists the rewards the player can still claim and claims them through FriendService. initShowList
 * gathers received gifts, adds invite rewards when the activity-code string resource is "FbRank",
 * and otherwise fills sender role names from the friend list. It keeps only rewards not yet
 * received and not of the default type. Each row is a RewardItemView whose text, sender image and
 * claim button come from setView. A click either offers to copy the sender's serial (activity code
 * "SerialFbRank") or stores the reward on the shared FullFriends, shows loading and runs the claim
 * command for its type. A "1000" code marks the reward received and redraws.
 */
package com.talnora.invite.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.entity.FBFriends;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.entity.Reward;
import com.talnora.invite.entity.RewardList;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.task.cmd.ClaimDefaultRewardCmd;
import com.talnora.invite.task.cmd.ClaimInviteRewardCmd;
import com.talnora.invite.task.cmd.ClaimReceivedGiftCmd;
import com.talnora.invite.widget.view.progress.LoadingView;
import com.talnora.invite.widget.view.reward.RewardItemView;

import java.util.ArrayList;
import java.util.List;

public class RewardListAdapter extends BaseAdapter {

	private static String TAG = "RewardListAdapter";
	/**
	 * Built once in the constructor; claimed rewards stay in it and are redrawn with the claimed
	 * look rather than removed.
	 */
	private List<Reward> showList;
    private RewardList rewardList;
	private Context context;
    /**
     * Shared with FriendService: each claim stores its reward here before the service call and
     * clears it after a "1000" reply.
     */
    private FullFriends fullFriend;
	private LinearLayout.LayoutParams params;
	private LoadingView loadingView;
	private FriendService fservice;
	
	/**
	 * context and fullFriend must be set before initShowList, which reads both.
	 */
	public RewardListAdapter(Context _context, FullFriends _fullFriendList, LinearLayout.LayoutParams _params, LoadingView _LoadingView) {
		super();
		context = _context;
		fullFriend = _fullFriendList;
		rewardList = _fullFriendList.getRewards();
		params = _params;
		EfunLogUtil.logI(TAG,
		                 "[RewardListAdapter params] width: "+params.width+", height: "+params.height);
		loadingView = _LoadingView;
		fservice = new FriendService();
		initShowList();
	}
	
	private void initShowList() {
		showList = new ArrayList<Reward>();
		
		List<Reward> allReward = new ArrayList<Reward>();
		// Received gifts are always included; invite rewards are added only in the "FbRank"
		// branch.
		allReward.addAll(fullFriend.getRewards().getReceiveGiftList());
		// The activity code comes from a string resource, so the branch is fixed by the build's
		// resources.
		if(EfunResourceUtil.findStringByName(context,
						 "efun_invite_cmd_rank_activitycode").equals("FbRank")) {
			allReward.addAll(fullFriend.getRewards().getInviteRewardlist());
		    for(int i=0; i<allReward.size(); i++) {
    			Reward reward = allReward.get(i);
    			
    			if(!reward.isReceiveState() && reward.getRewardType()!=Reward.REWARDTYPE_REWARD_DEFAULT) {
					showList.add(reward);
    			}
    		}
		} else {
			// With no FBFriends or a null friend list, sender names are left as they are.
			FBFriends fbfs = fullFriend.getFbFriends();
			List<FacebookFriend> inGameFriendList = null;
			if(fbfs!=null) {
				inGameFriendList = fbfs.getFriendlist();
			}
			Log.i("getInviteRewardlist","fbid:"+fullFriend.getRewards().getInviteRewardlist().size());
			for(int i=0; i<allReward.size(); i++) {
			    Reward reward = allReward.get(i);
    			if(inGameFriendList!=null) {
    				// Each friend whose fbid equals the sender's sets the sender's role name to
    				// that friend's name, so if two entries match, the later one's name stays.
    				for(int j=0; j<inGameFriendList.size(); j++) {
    				    FacebookFriend facebookFriend = inGameFriendList.get(j);
    				    EfunLogUtil.logI(TAG,
    				                     "facebookFriend : " + facebookFriend.toString());
    					if(reward.getFromFriend().getFbid().equals(facebookFriend.getFbid())) {
    						reward.getFromFriend().setRolename(facebookFriend.getName());
    					}
    				}
    			}
    			// Same filter as the "FbRank" branch: not yet received and not the default type.
    			if(!reward.isReceiveState() && reward.getRewardType()!=Reward.REWARDTYPE_REWARD_DEFAULT) {
    				showList.add(reward);
    			}
    		}
		}
	}

	@Override
	public int getCount() {
		return showList.size();
	}

	@Override
	public Object getItem(int position) {
		return showList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Final so the click listener and claim callbacks act on the reward bound here.
		final Reward reward = showList.get(position);
		Log.d("position", "position"+position);
		final RewardListViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new RewardListViewHolder();
            RewardItemView itemView = new RewardItemView(context);
    		// The row is 1.2 times params.height, truncated by the int cast; a height of 101 gives
    		// 121.2 and so 121.
    		AbsListView.LayoutParams itemParams = new AbsListView.LayoutParams(params.width, (int) (params.height*1.2));
    		itemView.setLayoutParams(itemParams);
    		viewHolder.itemView = itemView;
    		convertView = itemView;
    		convertView.setTag(viewHolder);
        } else {
        	// A reused row shows the previous reward until setView and the listener below replace
        	// it.
        	viewHolder = (RewardListViewHolder) convertView.getTag();
        }
        
        setView(viewHolder, reward);
        
        // A new listener per bind replaces the one holding the row's previous reward.
        viewHolder.itemView.getItemClaim().getBtnView().setOnClickListener(new View.OnClickListener() {
            
        	private String activitycode;
			{
				// The activity code is read once, when the listener is created during the bind.
				activitycode =  EfunResourceUtil.findStringByName(context,"efun_invite_cmd_rank_activitycode");
			}
			
			@Override
            public void onClick(View v) {
				// This path sends no claim request: a non-cancelable dialog offers to copy the
				// sender's serial, and the neutral button only dismisses it.
				if(activitycode.equals("SerialFbRank")){
					AlertDialog.Builder ab = new AlertDialog.Builder(context);
					ab.setCancelable(false);
					ab.setTitle("\u79ae\u54c1\u78bc");
					ab.setMessage("\u662f\u5426\u8981\u8907\u88fd\u79ae\u54c1\u78bc: "+reward.getFromFriend().getSerial());
					ab.setPositiveButton("\u78ba\u5b9a", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							ClipboardManager copy = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
							// Puts the serial on the clipboard as plain text through the
							// android.text ClipboardManager.
							copy.setText(reward.getFromFriend().getSerial());
						}
					}).setNeutralButton("\u53d6\u6d88",new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					ab.create().show();
				}
				else {
	                // Shown before the type is checked; each claim callback hides it when its
	                // reply arrives.
	                loadingView.showLoading();
	                EfunLogUtil.logI(TAG,
	                                 "[RewardListAdapter onClick]RewardType: "+reward.getRewardType());
	                if(reward.getRewardType() == Reward.REWARDTYPE_REWARD_INVITE) {
	                    // Stored before the call because claimInviteReward is handed fullFriend,
	                    // not the reward.
	                    fullFriend.setInviteReward(reward);
	                    fservice.claimInviteReward(context,fullFriend,new EfunCommandCallBack() {
	                        
	                        @Override
	                        public void cmdCallBack(EfunCommand cmd) {
	                            ClaimInviteRewardCmd claimInviteRewardCmd = (ClaimInviteRewardCmd)cmd;
	                            if (claimInviteRewardCmd.claimInviteGiftResponse.getCode().equals("1000")) {
	                                fullFriend.setInviteReward(null);
	                                Toast.makeText(context,
	                                               claimInviteRewardCmd.claimInviteGiftResponse.getMessage(),
	                                               Toast.LENGTH_LONG).show();
	                                // Only the "1000" path marks the reward as claimed, and the rows
	                                // are drawn again, as the holder may show another reward by now.
	                                // On other codes the message is shown and it stays claimable.
	                                reward.setReceiveState(true);
	                                notifyDataSetChanged();
	                            } else {
	                                Toast.makeText(context,
	                                               claimInviteRewardCmd.claimInviteGiftResponse.getMessage(),
	                                               Toast.LENGTH_LONG).show();
	                            }
	                            loadingView.hideLoading();
	                        }
	                    });
	                } else if (reward.getRewardType() == Reward.REWARDTYPE_GIFT_FROM_FRIEND) {
	                    // Stored on fullFriend for claimReceivedReward, as with invite rewards.
	                    fullFriend.setReceivedReward(reward);
	                    fservice.claimReceivedReward(context,fullFriend,new EfunCommandCallBack() {
	                        
	                        @Override
	                        public void cmdCallBack(EfunCommand cmd) {
	                            ClaimReceivedGiftCmd claimReceivedGiftCmd=(ClaimReceivedGiftCmd) cmd;
	                            if (claimReceivedGiftCmd.claimReceivedGiftResponse.getCode().equals("1000")) {
	                                fullFriend.setReceivedReward(null);
	                                Toast.makeText(context,
	                                               claimReceivedGiftCmd.claimReceivedGiftResponse.getMessage(),
	                                               Toast.LENGTH_LONG).show();
	                                reward.setReceiveState(true);
	                                notifyDataSetChanged();
	                            } else {
	                                Toast.makeText(context,
	                                               claimReceivedGiftCmd.claimReceivedGiftResponse.getMessage(),
	                                               Toast.LENGTH_LONG).show();
	                            }
	                            loadingView.hideLoading();
	                        }
	                    });
	                } else if (reward.getRewardType() == Reward.REWARDTYPE_REWARD_DEFAULT) {
	                    // On "1000" the returned serial code is offered for copying; the reward
	                    // isn't marked received and the list isn't redrawn.
	                    fullFriend.setDefaultReward(reward);
	                    fservice.claimDefaultReward(context,fullFriend,new EfunCommandCallBack() 
	                    {
	                        @Override
	                        public void cmdCallBack(EfunCommand cmd) 
	                        {
	                            ClaimDefaultRewardCmd mCmd = (ClaimDefaultRewardCmd)cmd;
	                            if (mCmd.giftResponse.getCode().equals("1000")) 
	                            {
	                                String serialCode = mCmd.giftResponse.getSerialCode();
	                                showCopy(serialCode);
	                                fullFriend.setDefaultReward(null);
	                            } 
	                            else 
	                            {
	                                Toast.makeText(context,mCmd.giftResponse.getMessage(),Toast.LENGTH_SHORT).show();
	                            }
	                            loadingView.hideLoading();
	                        }
	                    });
	                }
				}
            }
        });
        // Setting the listener made the button clickable, so a claimed reward's is turned off again.
        viewHolder.itemView.getItemClaim().getBtnView().setClickable(!reward.isReceiveState());
        EfunLogUtil.logD(TAG,
                         "convertView: " + convertView);
        return convertView;
	}
	
	/**
	 * Sets the description, sender image and the claim button's state. Rewards that match neither
	 * branch are left as the reused row last showed them.
	 */
	private void setView(RewardListViewHolder viewHolder, Reward reward) {
        String description;
        if (reward.getRewardType() == Reward.REWARDTYPE_GIFT_FROM_FRIEND) {
            EfunLogUtil.logI(TAG,
                             "[RewardListAdapter setView]RewardType: send gift friend");
            description = EfunResourceUtil.findStringByName(context,
                                                                     "com_talnora_invite_reward_rewardfrom");
            FacebookFriend friend = reward.getFromFriend();
            EfunLogUtil.logI(TAG,"  getRolename -- > " + friend.getRolename());
            EfunLogUtil.logI(TAG,"  getFbid -- > " + friend.getFbid());
            // The sender's fbid is handed to the row for its image.
            viewHolder.itemView.setItemFbImage(friend.getFbid());
            // The "%s" in the template becomes the role name plus a trailing space. A null role
            // name is written as "null".
            viewHolder.itemView.getItemDescription().setText(description.replace("%s", friend.getRolename() + " "));
            setClaimBtnView(viewHolder, reward.isReceiveState());
        } else if (reward.getRewardType() == Reward.REWARDTYPE_REWARD_INVITE 
              && EfunResourceUtil.findStringByName(context,
                      "efun_invite_cmd_rank_activitycode").equals("FbRank")) {
            description = EfunResourceUtil.findStringByName(context,
                                                                     "com_talnora_invite_reward_invited");
            FacebookFriend friend = reward.getFromFriend();
            EfunLogUtil.logI(TAG,
                             "[RewardListAdapter setView]RewardType: invited friend");
            viewHolder.itemView.setItemFbImage(friend.getFbid());

            // The sender's role name is looked up again by fbid in fullFriend; with no match a
            // replacement string from resources fills the template.
            FacebookFriend friendwithInfo = FriendService.findFacebookFriendByFbid(fullFriend,
                                                                                   friend.getFbid());
            if (friendwithInfo != null) {
                // String.replace swaps every "%s" in the template, not just the first.
                description = description.replace("%s",friendwithInfo.getRolename());
            } else {
                description = description.replace("%s",EfunResourceUtil.findStringByName(context,"com_talnora_invite_reward_invited_replace"));
            }
            EfunLogUtil.logI(TAG,
                             "[RewardListAdapter setView]description: " + description);
            viewHolder.itemView.getItemDescription().setText(description);
            setClaimBtnView(viewHolder, reward.isReceiveState());
        }
	}
	
	/**
	 * Sets the claim or claimed text and background; it only ever turns clicks off, leaving an
	 * unclaimed button's clickability to getView.
	 */
	private void setClaimBtnView(RewardListViewHolder viewHolder, boolean hasClaimed) {
	    String claimStr;
	    int backgroundId;
	    if(hasClaimed) {
	        claimStr = "com_talnora_invite_reward_claimed";
            backgroundId = EfunResourceUtil.findDrawableIdByName(context,
                                                                         "com_talnora_invite_activity_main_fragment_leaderboard_list_sendgift_focus");
	    } else {
	        claimStr = "com_talnora_invite_reward_claim";
	        backgroundId = EfunResourceUtil.findDrawableIdByName(context,
	                                                                     "com_talnora_invite_activity_main_fragment_leaderboard_list_sendgift_normal");
	    }
        viewHolder.itemView.getItemClaim().getBtnView().setText(EfunResourceUtil.findStringByName(context, claimStr));
        viewHolder.itemView.getItemClaim().getBtnView().setBackgroundResource(backgroundId);
        if(hasClaimed) {
            viewHolder.itemView.getItemClaim().getBtnView().setClickable(false);
        }
	}
	
    /**
     * One per row, kept as the row's tag, holding the RewardItemView it was created with.
     */
    private class RewardListViewHolder {
        public RewardItemView itemView;
    	
    }
     
    /**
     * Shows a non-cancelable dialog with the serial; the positive button copies it to the
     * clipboard as plain text and the neutral button dismisses.
     */
    public void showCopy(final String serial){
		
    	Log.i("serial",">>>>>>>>>"+serial);
    	AlertDialog.Builder ab = new AlertDialog.Builder(context);
		ab.setCancelable(false);
		ab.setTitle("\u79ae\u54c1\u78bc");
		ab.setMessage("\u662f\u5426\u8907\u88fd\u79ae\u54c1\u78bc:"+serial);
		ab.setPositiveButton("\u78ba\u5b9a", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ClipboardManager copy = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
				copy.setText(serial);
			}
		}).setNeutralButton("\u53d6\u6d88",new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		ab.create().show();
    }
}
