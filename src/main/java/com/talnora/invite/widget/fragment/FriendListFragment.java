/*
 * Drives a leaderboard tab. On first creation it binds the list and "me" views, shows a loading
 * view, then starts a friend-list request and a leaderboard request through FriendService, both
 * working on the FullFriends object shared through InviteActivity. The friend answer becomes the
 * list to submit, and a local JSON copy may be saved after submitting. A successful leaderboard
 * answer fills the gift senders, asks for the reward list, sorts the board, copies the player's
 * own row into the "me" view and sets the list adapter. The reward answer then updates the
 * activity header.
 */
package com.talnora.invite.widget.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.invite.activity.InviteActivity;
import com.talnora.invite.adapter.LeaderBoardListAdapter;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.entity.Reward;
import com.talnora.invite.entity.RewardList;
import com.talnora.invite.listener.OnLoadListener;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.task.cmd.GetLeaderBoardCmd;
import com.talnora.invite.task.cmd.GetRewardListCmd;
import com.talnora.invite.task.response.GetLeaderBoardResponse;
import com.talnora.invite.task.response.GetRewardListResponse;
import com.talnora.invite.utils.DataUtils;
import com.talnora.invite.utils.DeviceUtils;
import com.talnora.invite.widget.fragment.base.BaseFragment;
import com.talnora.invite.widget.view.leaderboard.FriendTagView;
import com.talnora.invite.widget.view.progress.LoadingView;

import java.util.List;
import java.util.Map;

/**
 * Shows the leaderboard tab. It fills the shared InviteActivity.fullFriends from the friend-list,
 * leaderboard and reward-list requests, and hides the loading view when they answer. An answer
 * that comes after the player left the screen finds no activity and is dropped.
 */
public class FriendListFragment extends BaseFragment implements OnLoadListener  {
	private static String TAG = "alex";
	private static String TAG_CAP = "[FriendListFragment] ";
	private ListView friendListView;
	private LinearLayout view;
	private LinearLayout.LayoutParams params;
	private LoadingView loadingView;
	/**
	 * Alias of the static InviteActivity.fullFriends, set in initData, so every change made here
	 * is also seen by anything else that reads that field.
	 */
	private FullFriends full_friendList;
	private FriendTagView meView;
	private FriendService fService;
	/**
	 * Guards initView and initData so they run once per fragment instance. onCreateView also sets
	 * it when a cached view is reused.
	 */
	private boolean isLoaded = false;
	
	//uid, appid and gamecode come from the fragment arguments.
	private String uid;
	private String appid;
	private String gamecode;
	
	private String roleid;
	private String roleName;
	private String servercode;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EfunLogUtil.logI(TAG, "[FriendListFragment onCreate]");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		uid = getArguments().getString("uid");
		appid = getArguments().getString("appid");
		gamecode = getArguments().getString("gamecode");
		roleid = getArguments().getString("roleId");
		roleName = getArguments().getString("roleName");
		servercode = getArguments().getString("servercode");
		EfunLogUtil.logI(TAG, "[FriendListFragment on CreateView]"+" uid: " + uid + ", appid: " + appid + ", gamecode: " + gamecode+ ", roleid: " + roleid);
		// The inflated root is kept in a field and inflated only when it is null, so a later
		// onCreateView on the same instance returns the same view tree with its adapter and state.
		if (view == null) {  
			view = (LinearLayout) inflater.inflate(EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_layout_friendlist_fragment"), container,false);  
        }
		
		// A reused root may still be attached to its old container, and Android refuses to add a
		// view that already has a parent. Clearing the parent detaches it, and setting isLoaded
		// skips re-running the requests.
		ViewGroup parent = (ViewGroup) view.getParent(); 
		EfunLogUtil.logI(TAG, "[FriendListFragment on CreateView]"+" parentView: " + parent);
		if(parent != null){  
			parent.removeAllViews();  
			isLoaded = true;
        }  
		return view; 
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) { 
		super.onActivityCreated(savedInstanceState);
		EfunLogUtil.logI(TAG, "[FriendListFragment onActivityCreated]");
		// initView must run before initData, because initData calls onStartLoad, which uses the
		// loadingView that initView creates.
		if(!isLoaded){
			initView();
			initData();
			isLoaded = true;
		}
	}
	
	private void initData(){
		EfunLogUtil.logI(TAG, "[FriendListFragment initData]");
		// The loading view is shown before any request starts. It is hidden by the leaderboard
		// callback on every path, and again by setActivityHeadView after a successful reward
		// answer.
		onStartLoad();
		fService = new FriendService();
		full_friendList = InviteActivity.fullFriends;
		// Starts the friend and leaderboard requests, one after the other. Nothing here makes the
		// leaderboard request wait for the friend answer.
		findMeThenHandle();
	}
	
	private void findRewardList(){
		EfunLogUtil.logI(TAG, "[FriendListFragment findRewardList]");
		// Called only from the successful leaderboard path, so the gift senders collected by
		// initGiftFriends are in place before initRewardList turns them into rewards.
		fService.getRewardList(getActivity(),full_friendList,new EfunCommandCallBack(){

			@Override
			public void cmdCallBack(EfunCommand efuncommand) {
				if(getActivity() == null){
					return;
				}
				GetRewardListCmd cmd = (GetRewardListCmd)efuncommand;
				GetRewardListResponse responseObj = cmd.getResponseObj();
				// Only the code "1000" counts as success. Any other code shows the server message
				// as a toast and leaves the reward data and header unchanged.
				if(responseObj.getCode().equals("1000")){
					EfunLogUtil.logI(TAG, "[RewardFragment initData] getRewardList callback success!");
					initRewardList(responseObj);
					setActivityHeadView();
				}else{
					EfunLogUtil.logI(TAG, "[RewardFragment initData] getRewardList callback fail! message: "+responseObj.getMessage());
					showToastMst(responseObj.getMessage());
				} 
			}
			
		});
	}
	
	protected void setActivityHeadView() {
		String text = EfunResourceUtil.findStringByName(getActivity(), "com_talnora_invite_head_invited");
		// Replaces every "X" in the localized text with the invite count. For example, a resource
		// reading "Invited X" with a count of 5 becomes "Invited 5".
		text = text.replace("X", ""+full_friendList.getRewards().getInviteCount());
		((InviteActivity)getActivity()).getInviteCountTextView().setText(text);
		// mOrientation comes from BaseFragment. The default reward view is loaded only in
		// landscape, and only when the default list holds exactly three rewards.
		if(mOrientation == Configuration.ORIENTATION_LANDSCAPE && full_friendList.getRewards().getDefaultRewardlist().size() == 3){
			((InviteActivity)getActivity()).loadDefaultRewardView();
		}
		onFinishLoad();
	}
	private void initRewardList(GetRewardListResponse responseObj){
		RewardList rewardlist = responseObj.getRewardList();
		full_friendList.getRewards().setCycleTimes(rewardlist.getCycleTimes());
		full_friendList.getRewards().setInviteCount(rewardlist.getInviteCount());
		full_friendList.getRewards().setInviteFbIds(rewardlist.getInviteFbIds());
		// Each answer replaces the lists that an earlier one (of this tab or the invite tab) filled.
		full_friendList.getRewards().getDefaultRewardlist().clear();
		full_friendList.getRewards().getInviteRewardlist().clear();
		full_friendList.getRewards().getReceiveGiftList().clear();
		full_friendList.getRewards().getDefaultRewardlist().addAll(rewardlist.getDefaultRewardlist());
		full_friendList.getRewards().getInviteRewardlist().addAll(rewardlist.getInviteRewardlist());
		//set rewards status
		List<FacebookFriend> sendGiftFriendList = full_friendList.getRewardFriends().getSendGiftFriendList();
		// Builds one gift reward per collected gift sender. A sender whose drawStatus is 2 is
		// marked as received, and any other status is marked as not received.
		for(int i = 0;i< sendGiftFriendList.size();i++){
			FacebookFriend friend = sendGiftFriendList.get(i);
			Reward reward = new Reward();
			reward.setRewardType(Reward.REWARDTYPE_GIFT_FROM_FRIEND);
			reward.setFromFriend(friend);
			if(friend.getDrawStatus() == 2){
				reward.setReceiveState(true);
			}else{
				reward.setReceiveState(false);
			}
			full_friendList.getRewards().getReceiveGiftList().add(reward);
		}
		
		// Sorting runs after the default list is refilled, so the order always reflects the latest
		// answer.
		full_friendList.getRewards().sortDefaultRewardlist();
	}
	private void getLeaderBoard(){
		fService.getLeaderBoard(getActivity(), full_friendList, new EfunCommandCallBack(){

			@Override
			public void cmdCallBack(EfunCommand efuncommand) {
				if(getActivity() == null){
					return;
				}
				// The error text is read while the activity is known to be present. It is used
				// both for a null command and for a command without a parsed response.
				String errorMessage = EfunResourceUtil.findStringByName(getActivity(), "com_talnora_invite_network_error");
				if(efuncommand==null){
					showToastMst(errorMessage);
					onFinishLoad();
				}else{
					GetLeaderBoardCmd cmd = (GetLeaderBoardCmd) efuncommand;
					GetLeaderBoardResponse responseObj = cmd.getResponseObj();
					if(responseObj != null){
						// The order of these steps matters. Gift senders must be collected before
						// the reward request. The board must be sorted before loadMeData reads
						// getSortList, and the adapter is set last so it sees the sorted data and
						// the updated "me" entry.
						if(responseObj.getCode().equals("1000")){
							full_friendList.setLeaderBoardFriends(responseObj.getLeaderboardList());
							initGiftFriends();
							findRewardList();
							full_friendList.getLeaderBoardFriends().sort(full_friendList.getMe());
							loadMeData();
							showLeaderBoard(full_friendList);
						}else{
							showToastMst(responseObj.getMessage());
						}
					}else{
						showToastMst(errorMessage);
					}
					// Hides the loading view for the success code, a failure code and a null
					// response alike, even though the reward request may still be running.
					onFinishLoad();
				}
			}
			
		});
	}
	/**
	 * Adds every leaderboard friend whose drawStatus is 2 or 3 to the shared gift-sender list,
	 * appending to what is already there.
	 */
	protected void initGiftFriends(){
		List<FacebookFriend> sendGiftList = full_friendList.getLeaderBoardFriends().getFriendListFromServer();
		for(FacebookFriend friend:sendGiftList){
			if(friend.getDrawStatus() == 2 || friend.getDrawStatus() == 3){
				full_friendList.getRewardFriends().getSendGiftFriendList().add(friend);
			}
		}
	}
	protected void showLeaderBoard(FullFriends _full_friendList){
		EfunLogUtil.logI(TAG, "[FriendListFragment showLeaderBoard]");
		EfunLogUtil.logD("fragment 3 : " + this);
		// The adapter receives the fragment's own full_friendList, params and loadingView. The
		// _full_friendList argument is not used here.
		LeaderBoardListAdapter leaderBoardAdapter = new LeaderBoardListAdapter(getActivity(),full_friendList,params,loadingView);
		friendListView.setAdapter(leaderBoardAdapter);
		// The divider is 5 dp, converted to pixels for the device's density.
		friendListView.setDividerHeight(DeviceUtils.dip2px(getActivity(), 5));
		friendListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				EfunLogUtil.logI(TAG, "[FriendListFragment showLeaderBoard] on item click");
			}
		});
	}
	
	private void findMeThenHandle() {
		findFriendsThenHandle();
		getLeaderBoard();
	}
	private void findFriendsThenHandle() {
		// Only the list form of onComplete acts. The single-friend and string forms have empty
		// bodies.
		fService.findFriends(getActivity(),full_friendList, new FriendService.FBServiceListener(){
			@Override
			public void onComplete(FacebookFriend friend) {
			}

			@Override
			public void onComplete(List<FacebookFriend> friendList) {
				if(getActivity() == null){
					return;
				}
				full_friendList.setFbFriends(friendList);
				EfunLogUtil.logI(TAG, TAG_CAP+"fbFriends: "+full_friendList.getFbFriends().size());
				EfunLogUtil.logI(TAG, TAG_CAP+"local file friend: "+full_friendList.getLocalfileFriends().toString());
				// The whole friend answer becomes the list to submit, which replaces whatever an
				// earlier pass left in it.
				setSubmitFriendsList(full_friendList,friendList);
				submitFriendListAndSave(full_friendList);
			}

			@Override
			public void onComplete(String response) {
			}
			
		});
	}
	private void setSubmitFriendsList(FullFriends _full_friendList, List<FacebookFriend> _friends){
		// Clears the list and refills it from the given list rather than sharing the caller's list
		// object, so later changes to one do not show in the other.
		_full_friendList.clearIncreasedFriendList();
		_full_friendList.getIncreasedFriendList().addAll(_friends);
	}
	private void compareFbListWithLocalList(FullFriends _full_friendList){
		EfunLogUtil.logI(TAG, "[FriendListFragment compareFbListWithLocalList]");
		_full_friendList.clearIncreasedFriendList();
		List<FacebookFriend> localFriendListWithUid = _full_friendList.getLocalfileFriends().getCurrentLocalFriendlist();
		// Compares only when the local JSON string and the current local list are both non-empty.
		// Otherwise the full friend list seeds both the local list and the list to submit.
		if(!EfunStringUtil.isEmpty(_full_friendList.getLocalfileFriends().getJsondata()) && !DataUtils.friendListIsNULLOrEmpty(localFriendListWithUid)){
			EfunLogUtil.logI(TAG, "[FriendListFragment compareFbListWithLocalList] local friend list json with uid "+uid+ " compare");
			_full_friendList.findExtraFbFriends();
		}else{
			EfunLogUtil.logI(TAG, "[FriendListFragment compareFbListWithLocalList] local friend list json null");
			_full_friendList.getLocalfileFriends().setCurrentLocalFriendlist(_full_friendList.getFbFriends().getFriendlist());
			_full_friendList.setIncreasedFriendList(_full_friendList.getFbFriends().getFriendlist());
		}
	}
	
	private void submitFriendListAndSave(final FullFriends _full_friendList) {
		// An empty or null list to submit means no request is sent and no local file is written.
		if(DataUtils.friendListIsNULLOrEmpty(_full_friendList.getIncreasedFriendList())){
			EfunLogUtil.logI(TAG, "[FriendListFragment submitFriendListAndSave] increased friend is null");
			return;
		}
		// The JSON is read before submitting and kept in a final local variable, so the callback
		// saves the data as it was at submit time, not any later value.
		final String localFriendsListToSave= _full_friendList.getLocalfileFriends().getJsondata();
		EfunLogUtil.logI(TAG, "[FriendListFragment submitFriendListAndSave] localFriendsListToSave: "+localFriendsListToSave);
		fService.submitFriendList(getActivity(), _full_friendList, new EfunCommandCallBack(){

			@Override
			public void cmdCallBack(EfunCommand efuncommand) {
				EfunLogUtil.logI(TAG, "[FriendListFragment submit callback: "+efuncommand.getResponse()+"]");
				// The save happens after the submit callback, whatever its response, and only when
				// the captured JSON is non-empty.
				if(!EfunStringUtil.isEmpty(localFriendsListToSave)){	
					EfunLogUtil.logI(TAG, "[FriendListFragment submitFriendListAndSave] save, local file friends: "+_full_friendList.getLocalfileFriends().toString());
					DataUtils.saveFriendListJsonToLocalFriendList(getActivity(), localFriendsListToSave);
				}
				
			}
	    });
	}

	private String createLocalfileFriendListJsonString(Map<String, List<FacebookFriend>> jsonObject){
		// Returns an empty string for a null or empty map. Otherwise it returns the JSON that
		// DataUtils builds from the map.
		String data = "";
		if(jsonObject != null && !jsonObject.isEmpty()){
			data = DataUtils.createJsonFromMap(jsonObject);
		}
		return data;
	}

	
	@Override
	public void onDestroy() {
		super.onDestroy();
		EfunLogUtil.logI(TAG, "[FriendListFragment on Destroy]");
	}
	@Override
	public void onResume() {
		super.onResume();
		EfunLogUtil.logI(TAG, "[FriendListFragment on Resume]");
	}
	@Override
	public void onStop() {
		super.onStop();
		EfunLogUtil.logI(TAG, "[FriendListFragment on Stop]");
	}
	
	
	private void loadMeData(){
		EfunLogUtil.logI(TAG, "[FriendListFragment load data, me: "+full_friendList.getMe()+"]");
		final FacebookFriend me = full_friendList.getMe();
		// Finds the player by efunuid in the sorted leaderboard and stops at the first match. With
		// no match, the "me" object keeps its earlier values, and the view below is still filled
		// from them.
		for (int i = 0; i < full_friendList.getLeaderBoardFriends().getSortList().size(); i++) {
			FacebookFriend temp = full_friendList.getLeaderBoardFriends().getSortList().get(i);
			// Role name and role id are not copied from the row, so the log below shows the values
			// "me" already held for them.
			if (temp.getEfunuid().equals(full_friendList.getMe().getEfunuid())) {
				me.setDrawStatus(temp.getDrawStatus());
				me.setGamecode(temp.getGamecode());
				me.setRolelevel(temp.getRolelevel());
				me.setName(temp.getName());
				me.setServerName(temp.getServerName());
				me.setImageuri(temp.getImageuri());
				me.setRank(temp.getRank());
				me.setScore(temp.getScore());
				me.setScore1(temp.getScore1());
				me.setScore2(temp.getScore2());
				me.setScore3(temp.getScore3());
				me.setScore4(temp.getScore4());
				Log.i("efun", "FriendListFragment load data, me: " +"uid:"+me.getFbid()+",roleleve:"+me.getRolelevel()+",roleName:"+me.getRolename()+",rank:"+me.getRank()+",roleid:"+me.getRoleid()+",Score:"+me.getScore2());
				break;
			}
		}
		// A rank of 0 or below is shown as blank text rather than a number.
		if (me.getRank()>0){
			meView.setRankViewText(full_friendList.getMe().getRank() + "");
		}else {
			meView.setRankViewText("");
		}
		meView.setFriendServerid(full_friendList.getMe().getServerName());
		// The level field shows score2 and the power field shows score, both turned into text by
		// string concatenation.
		meView.setFriendLevel(full_friendList.getMe().getScore2() + "");

		meView.setFriendPower(full_friendList.getMe().getScore() + "");
		setRankHighlight(meView,full_friendList.getMe());
	}
	private void initView() {//init data after initView
		EfunLogUtil.logI(TAG, "[FriendListFragment initView]");
		friendListView = (ListView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(),"view_friendfragment_friendlistview"));
		meView = (FriendTagView) view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(),"view_friendfragment_me"));
		params = new LinearLayout.LayoutParams(0, 0);
		params.width = LinearLayout.LayoutParams.MATCH_PARENT;
		// mHeight comes from BaseFragment. Each row is one sixth of it by integer division; for
		// example, a height of 1200 gives 200 pixels.
		params.height = mHeight/6; 
		loadingView = new LoadingView(getActivity(), view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "layout_loading")));
	}
	
	@Override
	public FriendTagView getView(){
		return meView;
	}
	
	private void setRankHighlight(FriendTagView view,FacebookFriend friend) {
		// The highlight is hidden first. Ranks 1 to 4 then set a drawable and a larger text size,
		// and any other rank keeps the highlight hidden.
		view.setRankViewHighlightVisible(false);
        int rank = friend.getRank();
        if(rank == 1 || rank == 2 || rank == 3 || rank == 4){
        	view.setRankViewTextSize(27f);
        }
        switch (rank) {
		 // Ranks 1, 2 and 3 each set a drawable and a text colour.
		 case 1:
	        	view.setRankViewHighlight(EfunResourceUtil.findDrawableIdByName(getActivity(),"com_talnora_invite_activity_icon"));
	        	view.setRankViewTextColor(Color.parseColor("#FFFB76"));
	        	break;
	     case 2:
	        	view.setRankViewHighlight(EfunResourceUtil.findDrawableIdByName(getActivity(),"sample2"));
	        	view.setRankViewTextColor(Color.parseColor("#F74A21"));
	        	break;
	     case 3:
	        	view.setRankViewHighlight(EfunResourceUtil.findDrawableIdByName(getActivity(),"sample3"));
	        	view.setRankViewTextColor(Color.parseColor("#80FFFF"));
	        	break;
	     // Rank 4 sets only the drawable and falls through to the break. Its text colour stays as
	     // it was.
	     case 4:
			 view.setRankViewHighlight(EfunResourceUtil.findDrawableIdByName(getActivity(), "com_talnora_invite_activity_icon"));
	        default:
	            break;
        }
	}
	@Override
	public void onFinishLoad() {
		EfunLogUtil.logI(TAG, "[FriendListFragment finish load data]");
		loadingView.hideLoading();
	}

	@Override
	public void onStartLoad() {
		EfunLogUtil.logI(TAG, "[FriendListFragment start load data]");
		loadingView.showLoading();
	}
	
	private void showToastMst(String msg) {
		// The activity is checked so that a message arriving after the fragment is detached does
		// not create a toast without a context.
		FragmentActivity context = getActivity();
		if(context!=null){
			Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
		}
    }
	
}
