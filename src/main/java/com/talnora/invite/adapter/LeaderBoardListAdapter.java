/*
 * Builds one row per friend in the leaderboard sort list held by a FullFriends, after the
 * constructor drops friends whose fbid string is empty. Rows are FriendTagViews reused through a
 * ViewHolder kept as the view tag, so getView resets every field it shows on each bind. A tap on
 * the gift button of a friend whose presenter status is not 2 stores that friend on the shared
 * FullFriends, shows the LoadingView and asks FriendService to send a gift. The callback toasts
 * the response message, sets status 2 on code "1000", redraws the list and hides the loading view.
 * The row whose fbid equals the player's own ends each bind with an unclickable button.
 */
package com.talnora.invite.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.task.cmd.SendGiftCmd;
import com.talnora.invite.widget.view.ButtonView;
import com.talnora.invite.widget.view.leaderboard.FriendTagView;
import com.talnora.invite.widget.view.leaderboard.RankView;
import com.talnora.invite.widget.view.leaderboard.SendGiftButtonView;
import com.talnora.invite.widget.view.progress.LoadingView;

import java.util.List;

public class LeaderBoardListAdapter extends BaseAdapter {
    
    private static String TAG = "efun_LeaderBoardListAdapter";
    private static String TAG_CAP = "[LeaderBoardListAdapter] ";
    
    private boolean isFlag = true;
    private Context context;
    /**
     * Rows in display order; getView indexes it by position, and the top-three rank styling keys
     * on that position.
     */
    private List<FacebookFriend> friendList;
    /**
     * Shared with FriendService: the friend to receive a gift is set on it before sendGift is
     * given it.
     */
    private FullFriends fullFriend;
    /**
     * Width and height copied into the AbsListView.LayoutParams of each newly created row.
     */
    private ViewGroup.LayoutParams params;
    private LoadingView loadingView;
    private FriendService fservice;
	
	/**
	 * Reads the leaderboard sort list from _fullFriendList once, so rows reflect that list as
	 * filtered here.
	 */
	public LeaderBoardListAdapter(Context _context, FullFriends _fullFriendList, ViewGroup.LayoutParams _params, LoadingView _loadingView) {
		super();
		context = _context;
		fullFriend = _fullFriendList;
		friendList = _fullFriendList.getLeaderBoardFriends().getSortList();
		
		// drop entries without a facebook id
		for(int i=0;i<friendList.size();i++) {
		    EfunLogUtil.logI(TAG,
                             "[LeaderBoardListAdapter constructor] leaderbord list: "+friendList.hashCode()+", friend: "+ friendList.get(i).getFbid().toString());
		    // An empty fbid string removes the entry, and i-- keeps the index on the entry that
		    // shifted into its place. For [A, B(empty), C], i=1 removes B, i drops to 0, the loop
		    // raises it to 1 and C is checked next.
		    if(TextUtils.isEmpty(friendList.get(i).getFbid().toString())){
		        friendList.remove(i);
		        i--;
		    }
		}
		
        params = _params;
        fservice = new FriendService();
        loadingView = _loadingView;
	}

	@Override
	public int getCount() {
		return friendList.size();
	}

	@Override
	public Object getItem(int position) {
		return friendList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they aren't stable across changes to the list.
		return position;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
	    Log.i("mojin","index:"+index);
	    // Held final so the click listener and its callback act on the friend bound here.
	    final FacebookFriend friend = friendList.get(index);
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            FriendTagView faceBookTagView = new FriendTagView(context);
            // AbsListView.LayoutParams is used because the row is placed in a list view, not a
            // plain ViewGroup.
            AbsListView.LayoutParams itemParams = new AbsListView.LayoutParams(params.width, params.height);
            faceBookTagView.setLayoutParams(itemParams);
            holder.iv_rank = faceBookTagView.rankView;
            // The RankView's size at creation is saved so rows past the third can go back to it
            // after reuse from a top-three row.
            holder.rankTextSize = faceBookTagView.rankView.getTextSize();
            holder.iv_photo = faceBookTagView.iv_photo;
            holder.tv_serverid = faceBookTagView.serverid;
            holder.tv_roleLevel = faceBookTagView.level;
            holder.tv_rolePower = faceBookTagView.power;
            holder.iv_gift = faceBookTagView.sendgift;
            convertView = faceBookTagView;
            convertView.setTag(holder);
        }
        else { 
           // A reused row still shows the previous friend, which is why every field below is set
           // again.
           holder = (ViewHolder) convertView.getTag();
        }

        holder.iv_rank.setText(String.valueOf(friend.getRank()));
        EfunLogUtil.logI(TAG,
                         "[LeaderBoardListAdapter getView] url = " + friend.getImageuri());
        holder.iv_rank.setHighligtVisiable(false);
        // The level field shows getScore2 and the power field shows getScore.
        holder.tv_roleLevel.setText(String.valueOf(friend.getScore2()));
        holder.tv_serverid.setText((friend.getServerName()));
        holder.tv_rolePower.setText(String.valueOf(friend.getScore()));
        holder.iv_gift.setVisibility(View.VISIBLE);
        // Status 2 gives the sent look and an unclickable button; any other value gives the send
        // look and a clickable one.
        if(friend.getPresenterStatus()!=2) {
            setSendButton(holder, false);
        } else {
            setSendButton(holder, true);
        }
        
        // A new listener is set on each bind, replacing the one that held the row's previous
        // friend.
        holder.iv_gift.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                EfunLogUtil.logI(TAG,
                                 "[LeaderBoardListAdapter item onclick]on click");
                // Checked again at click time, since the status may have changed after the row was
                // bound.
                if(friend.getPresenterStatus()!=2) {
                    EfunLogUtil.logI(TAG,
                                     "[LeaderBoardListAdapter item onclick]send gift to friend: "+friend.getFbid());
                    // Must be set before sendGift, which is handed fullFriend rather than the
                    // friend itself.
                    fullFriend.setGiftToFriend(friend);
                    loadingView.showLoading();
                    // While the request runs the button takes the focus background with the send
                    // text.
                    setButtonGift(holder,true);
                    fservice.sendGift(context,
                                      fullFriend,
                                      new EfunCommandCallBack() {
                        
                        @Override
                        public void cmdCallBack(EfunCommand cmd) {
                            SendGiftCmd sgcmd = ((SendGiftCmd) cmd);
                            // Only response code "1000" sets the friend's status to 2. The rows
                            // are then drawn again from their friends, as the holder may show
                            // another friend by now.
                            if(sgcmd.sgResponse.getCode().equals("1000")) {
                                Toast.makeText(context,
                                               sgcmd.sgResponse.getMessage(),
                                               Toast.LENGTH_LONG).show();
                                friendList.get(index).setPresenterStatus(2);
                            }
                            else {
                                Toast.makeText(context,
                                               sgcmd.sgResponse.getMessage(),
                                               Toast.LENGTH_LONG).show();
                            }
                            // Runs on both outcomes, so every row is bound again from its friend's
                            // status and the pending look is replaced.
                            notifyDataSetChanged();
                            loadingView.hideLoading();
                        }
                    });
                    
                }
            }
        });
        // Comes after setSendButton so the player's own row keeps the focus background, send text
        // and no clicks whatever its status.
        if(fullFriend.getMe().getFbid().equals(friend.getFbid())) {
            holder.iv_gift.getBtnView().setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
                                                                                                           "com_talnora_invite_activity_main_fragment_leaderboard_list_sendgift_focus"));
            holder.iv_gift.getBtnView().setText(context.getResources().getString(EfunResourceUtil.findStringIdByName(context,
                                                                                                                    "com_talnora_invite_leaderboard_sendgift")));
            holder.iv_gift.setClickable(false);

        }
        
        // Only the first three positions get the larger rank text and their own colour; other rows
        // get the RankView's own size and white.
        if (index == 0) {
            holder.iv_rank.setTextSize(27);
            holder.iv_rank.setTextColor(Color.parseColor("#FFFB76"));
        } else if (index == 1) {
            holder.iv_rank.setTextSize(27);
            holder.iv_rank.setTextColor(Color.parseColor("#F74A21"));
        } else if (index == 2) {
            holder.iv_rank.setTextSize(27);
            holder.iv_rank.setTextColor(Color.parseColor("#80FFFF"));
        } else {
            // Restores the size saved at creation, passed in pixel units.
            holder.iv_rank.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.rankTextSize);
            holder.iv_rank.setTextColor(Color.WHITE);
        }

        return convertView;
	}
	
	/**
	 * One per row, created with the row and stored as its tag.
	 */
	public class ViewHolder {

		public RankView iv_rank;
		public float rankTextSize;
		public ImageView iv_photo;
		public ButtonView tv_serverid;
		public ButtonView tv_roleLevel;
		public ButtonView tv_rolePower;
		public SendGiftButtonView iv_gift;
		public boolean isGiftable;
	}

    /**
     * True gives the focus background, the has-sent text and no clicks; false gives the selecter
     * background, the send text and a clickable button.
     */
    private void setSendButton(ViewHolder _viewHolder, boolean hasSend) {
        if(hasSend) {
            _viewHolder.iv_gift.getBtnView().setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
                                                                                                               "com_talnora_invite_activity_main_fragment_leaderboard_list_sendgift_focus"));
            _viewHolder.iv_gift.getBtnView().setText(context.getResources().getString(EfunResourceUtil.findStringIdByName(context,
                                                                                                                     "com_talnora_invite_leaderboard_hassendgift")));
            _viewHolder.iv_gift.setClickable(false);
        }
        else {
            _viewHolder.iv_gift.getBtnView().setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
                                                                                                               "com_talnora_invite_activity_main_fragment_leaderboard_list_sendgift_selecter"));   
            _viewHolder.iv_gift.getBtnView().setText(context.getResources().getString(EfunResourceUtil.findStringIdByName(context,
                                                                                                                     "com_talnora_invite_leaderboard_sendgift")));
            _viewHolder.iv_gift.setClickable(true);
        }
    }
    /**
     * Both branches use the focus background; true keeps the send text and a clickable button,
     * false shows the has-sent text and no clicks. Only true is passed in this class.
     */
    private void setButtonGift(ViewHolder _viewHolder, boolean hasSend) {
        if(hasSend) {
            _viewHolder.iv_gift.getBtnView().setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
                                                                                                               "com_talnora_invite_activity_main_fragment_leaderboard_list_sendgift_focus"));
            _viewHolder.iv_gift.getBtnView().setText(context.getResources().getString(EfunResourceUtil.findStringIdByName(context,
                                                                                                                     "com_talnora_invite_leaderboard_sendgift")));
            _viewHolder.iv_gift.setClickable(true);
        }
        else {
            _viewHolder.iv_gift.getBtnView().setBackgroundResource(EfunResourceUtil.findDrawableIdByName(context,
                                                                                                               "com_talnora_invite_activity_main_fragment_leaderboard_list_sendgift_focus"));   
            _viewHolder.iv_gift.getBtnView().setText(context.getResources().getString(EfunResourceUtil.findStringIdByName(context,
                                                                                                                     "com_talnora_invite_leaderboard_hassendgift")));
            _viewHolder.iv_gift.setClickable(false);
        }
    }
}
