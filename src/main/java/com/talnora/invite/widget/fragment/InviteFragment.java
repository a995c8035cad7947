/*
 * Loads the player's invitable friends into a grid, lets the player pick some or all of them,
 * sends invites, and then records who was invited both in a local JSON file keyed by uid and on
 * the server. Control starts in onActivityCreated, which runs initView and then initData once. The
 * friend fetch fills the shared lists and sets the grid adapter, and then the reward fetch fills
 * the reward lists and the activity header. full_friendList is the activity's static fullFriends
 * object, so every list changed here is shared with the rest of the screen. The loading overlay is
 * shown by onStartLoad and hidden by onFinishLoad on each path.
 */
package com.talnora.invite.widget.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.invite.activity.InviteActivity;
import com.talnora.invite.adapter.InvitableFriendsAdapter;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.entity.Reward;
import com.talnora.invite.entity.RewardList;
import com.talnora.invite.listener.OnLoadListener;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.task.cmd.GetRewardListCmd;
import com.talnora.invite.task.response.GetRewardListResponse;
import com.talnora.invite.utils.DataUtils;
import com.talnora.invite.widget.fragment.base.BaseFragment;
import com.talnora.invite.widget.view.invite.InviteableFriendListSendInviteView;
import com.talnora.invite.widget.view.progress.LoadingView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shows the invite tab. An answer that comes after the player left the screen finds no activity
 * and is dropped.
 */
public class InviteFragment extends BaseFragment implements View.OnClickListener ,OnLoadListener{
	/**
	 * Tag used for every EfunLogUtil call in this class.
	 */
	private static String TAG="msj";

	private LinearLayout view;
	private GridView invitableFriendList;
	private FriendService fService;
	private InviteableFriendListSendInviteView inviteButtonContainer;
	/**
	 * Set in initData to InviteActivity.fullFriends, so this is the same object the activity
	 * holds, not a copy made here.
	 */
	private FullFriends full_friendList;
	private String gamecode;
	/**
	 * Makes onActivityCreated run initView and initData only once for this fragment instance.
	 */
	private boolean isLoaded=false;
	private String appid;
	private String uid;
	private  InvitableFriendsAdapter adapter;//GridView适配器
	private boolean isSelectAll=false;//是否选择所有
	/**
	 * Created in initView with size 0x0 and filled on the first pre-draw; the adapter is given
	 * this same object to size its grid items.
	 */
	private LinearLayout.LayoutParams params;
	private LoadingView loadingView;
	/**
	 * Turned true after the first pre-draw, so item sizes are measured only once.
	 */
	public boolean isFirst=false;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EfunLogUtil.logI(TAG, "[InviteFragment onCreate]");
	} 

	@Override
	public View onCreateView(LayoutInflater mInflater,
			ViewGroup container, Bundle savedInstanceState) {
		EfunLogUtil.logI(TAG, "[InviteFragment onCreateView]");

		// uid is the key of this player's entry in the local invited-friends map; all three values
		// come from the fragment arguments.
		uid = getArguments().getString("uid");
		appid = getArguments().getString("appid");
		gamecode = getArguments().getString("gamecode");
		// The layout is looked up by name at run time and not attached here, because the fragment
		// manager adds the returned view.
		view = (LinearLayout)mInflater.inflate(EfunResourceUtil.findLayoutIdByName(getActivity(), "efun_layout_invite_fragment"), container, false);
		return view;
	}


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (!this.isLoaded) {
			initView();
			initData();
			this.isLoaded = true;
		} 
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EfunLogUtil.logI(TAG, "[InviteFragment onDestroy]");
	}

	private void initView(){
		invitableFriendList=(GridView)view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "view_invite_fragment_invitable_friendlist"));
		inviteButtonContainer=(InviteableFriendListSendInviteView)view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "view_invite_fragment_invite_btn_container"));
		inviteButtonContainer.getSendInviteContainer().setOnClickListener(this);
		inviteButtonContainer.getSendInviteContainer().setBackgroundResource(EfunResourceUtil.findDrawableIdByName(getActivity(), "com_talnora_invite_activity_main_fragment_invite_sendinvite_send_selecter"));
		inviteButtonContainer.getSendInviteContainer().setText(EfunResourceUtil.findStringByName(getActivity(), "com_talnora_invite_invite_send"));
		inviteButtonContainer.getSelectAllContainer().setOnClickListener(this);
		inviteButtonContainer.getSelectAll().setImageResource(EfunResourceUtil.findDrawableIdByName(getActivity(), "com_talnora_invite_activity_main_fragment_invite_sendinvite_selectall_false"));
		 // Starts at 0x0 until the pre-draw listener below fills in the measured size.
		 params = new LinearLayout.LayoutParams(0,0);
		ViewTreeObserver vto=inviteButtonContainer.getViewTreeObserver();
		// The listener stays registered and returns true so drawing goes on; after the first pass
		// it does nothing.
		vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			
			@Override
			public boolean onPreDraw() {
				// 首次绘制前按按钮容器的尺寸计算列表项大小，横屏放大1.5倍
				if(!isFirst){
					int height =inviteButtonContainer.getMeasuredHeight();
					int width =inviteButtonContainer.getMeasuredWidth();
					// mOrientation comes from BaseFragment; for example a 201x80 container gives
					// 301x120 in landscape, since the cast drops the .5.
					if(mOrientation== Configuration.ORIENTATION_LANDSCAPE){
						params.width=(int) (width*1.5);
						params.height=(int) (height*1.5);										
						Log.i("keyhashs","LANDSCAPE"+" width:"+params.width+",heigth:"+params.height);
					}else{
						params.width =width;
						params.height =height;									
						Log.i("keyhashs","not"+" LANDSCAPE width:"+params.width+",heigth:"+params.height);
					}				
					isFirst=true;
				}
				
				return true;
			}
		});

		loadingView=new LoadingView(getActivity(), view.findViewById(EfunResourceUtil.findViewIdByName(getActivity(), "layout_loading")));
	}

	private void initData(){
		fService = new FriendService();
		full_friendList=InviteActivity.fullFriends;	

		// The overlay shown here is hidden either by the error callback or by loaddata.
		onStartLoad();//开始加载页面
		findInvitableFriends();
	}

	private void findInvitableFriends() {
		EfunLogUtil.logI(TAG, "[InviteFragment findInvitableFriends]");	
		// FriendService answers through one of three overloads: an error text, the list of
		// friends, or a single friend, which this screen does not use.
		fService.findInvitableFriends(getActivity(), full_friendList,  new FriendService.FBServiceListener() {
			@Override
			public void onComplete(String error) {
				// A result that arrives after the fragment is detached has no activity to show a
				// toast in, so it is dropped.
				if(getActivity() == null){
					return;
				}
				EfunLogUtil.logI(TAG, "[InviteFragment findInvitableFriends onComplete error]");
				Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
				onFinishLoad();//完成加载页面
			}
			@Override
			public void onComplete(List<FacebookFriend> friends) {
				if(getActivity() == null){
					return;
				}
				EfunLogUtil.logI(TAG, "[InviteFragment findInvitableFriends onComplete]");	
				// Order matters: the list is stored, then copied into the left list, then shown,
				// and only then are rewards requested.
				full_friendList.setInvitableFriends(friends);
				initLeftInvitableFriend();//初始化剩下的可邀請的朋友
				loaddata(full_friendList);//加载数据
				findRewardList();//查找奖励列表，最后加载数据，最后响应完成加载数据
			}

			@Override
			public void onComplete(FacebookFriend friend) {

			}
		});


	}

	private void initLeftInvitableFriend() {
		// Every invitable friend becomes a left friend, and the invite list is emptied, so no
		// earlier selection is carried over.
		for (FacebookFriend facebookFriend : full_friendList.getInvitableFriends().getInvitableFriendList()) {
			full_friendList.getInvitableFriends().getLeftInvitableFriend().add(facebookFriend);
		}
		full_friendList.getInvitableFriends().getInviteList().clear();//初始化邀請列表
	}

	/**
	 *framgent设置 adapter
	 */
	private void loaddata(FullFriends _fullFriends) {
		EfunLogUtil.logI(TAG, "[InviteFragment loaddata] fullFriends: "+_fullFriends.getInvitableFriends().getInvitableFriendList().size());
		// The adapter gets the whole FullFriends object and the shared params, and the grid is
		// redrawn from it.
		adapter = new InvitableFriendsAdapter(getActivity(), _fullFriends, params);
		invitableFriendList.setAdapter(adapter);	
		onFinishLoad();
	}

	@Override
	public void onClick(View view) {
		// The button is found by comparing view identity with the two containers of the button
		// view.
		if(inviteButtonContainer.getSendInviteContainer()==view){//邀請按鈕
			EfunLogUtil.logI(TAG, "[InviteFragment onClick] invite");
			// Sending only goes ahead when at least one friend is selected; otherwise a warning
			// toast is shown.
			if(!full_friendList.getInvitableFriends().getInviteList().isEmpty()){
				sendInvite();

			}else{
				Toast.makeText(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "com_talnora_invite_invite_warnning_select_friend"), Toast.LENGTH_LONG).show();
			}
		}else if(inviteButtonContainer.getSelectAllContainer()==view){//選擇全部

			EfunLogUtil.logI(TAG, "[InviteFragment onClick] selectall");
  
				// A null list and an empty list both give the same "no invitable friend" toast.
				if(full_friendList.getInvitableFriends().getInvitableFriendList()==null){
					Toast.makeText(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "com_talnora_invite_invite_warnning_no_invitable_friend"), Toast.LENGTH_SHORT).show();
				}else if(full_friendList.getInvitableFriends().getInvitableFriendList().isEmpty()){
					Toast.makeText(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "com_talnora_invite_invite_warnning_no_invitable_friend"), Toast.LENGTH_SHORT).show();
				}else if(isSelectAll){//已经是全选，则改为取消所有
					deSelectAll();
					isSelectAll=false;
					changeSelectAllImage(false);
				}else {//全選
					selectAll();
					isSelectAll=true;
					changeSelectAllImage(true);
				}
			
		}
	}

	/**
	 * @param selected
	 */
	private void changeSelectAllImage(boolean selected) {

		if(selected){
			inviteButtonContainer.getSelectAll().setImageResource(EfunResourceUtil.findDrawableIdByName(getActivity(), "com_talnora_invite_activity_main_fragment_invite_sendinvite_selectall_true"));
		}else{
			inviteButtonContainer.getSelectAll().setImageResource(EfunResourceUtil.findDrawableIdByName(getActivity(), "com_talnora_invite_activity_main_fragment_invite_sendinvite_selectall_false"));
		}

	}

	private void deSelectAll() {
		// Only friends still in the left list change, so friends already invited stay as they are.
		for (FacebookFriend facebookFriend: full_friendList.getInvitableFriends().getLeftInvitableFriend()) {
			facebookFriend.setSelected(false);
		}
		full_friendList.getInvitableFriends().getInviteList().clear();
		// Setting the same adapter again makes the grid redraw with the new selected flags.
		invitableFriendList.setAdapter(adapter);
	}

	private void selectAll() {

		for (FacebookFriend facebookFriend: full_friendList.getInvitableFriends().getLeftInvitableFriend()) {
			facebookFriend.setSelected(true);
			// The contains check keeps friends already picked by hand from being added twice; for
			// example, left A, B, C with invite list B gives B, A, C.
			if(!full_friendList.getInvitableFriends().getInviteList().contains(facebookFriend)){//邀請列表不包含，則添加進去
				full_friendList.getInvitableFriends().getInviteList().add(facebookFriend);
			}
		}
		invitableFriendList.setAdapter(adapter);
	}

	private void sendInvite() {
		// The current invite list is passed, and on success it is moved into the already-invited
		// list.
		fService.inviteFriends(getActivity(), full_friendList.getInvitableFriends().getInviteList(),  new FriendService.FBServiceListener() {

			@Override
			public void onComplete(String error) {
				if(getActivity() == null){
					return;
				}
				EfunLogUtil.logI(TAG, "[InviteFragment onClick] invite error: "+error);
				Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
			}
			@Override
			public void onComplete(List<FacebookFriend> friends) {
				if(getActivity() == null){
					return;
				}
				// The sent friends go to the already list and leave the left list.
				// submitInvitedList must read the already list before refreshListView clears it.
				full_friendList.getInvitableFriends().getAlreadyInviteList().addAll(full_friendList.getInvitableFriends().getInviteList());//添加到已邀請朋友列表
				EfunLogUtil.logI(TAG, "[InviteFragment onComplete] already size"+full_friendList.getInvitableFriends().getAlreadyInviteList().size());
				full_friendList.getInvitableFriends().getLeftInvitableFriend().removeAll(full_friendList.getInvitableFriends().getInviteList());//剩下朋友列表 移除 选择的邀请朋友列表
				EfunLogUtil.logI(TAG, "[InviteFragment onComplete] left size"+full_friendList.getInvitableFriends().getLeftInvitableFriend().size());
				submitInvitedList(full_friendList);
				refreshListView();

			}

			@Override
			public void onComplete(FacebookFriend friend) {
			}

		});
	}

	/**
	 * 儲存邀請朋友列表
	 * 本地保存邀請列表
	 * @param friends
	 */
	protected void submitInvitedList(FullFriends friends) {
		// The file is read into the local map first, so the merge below works on what is on disk
		// now.
		getLocalFileInvitedFriends();//讀取本地可能存在的已邀請朋友列表
		List<FacebookFriend> submitList=null;
		Map<String, List<FacebookFriend>> mapToSave=null;
		// The raw JSON is kept so the file can be put back if the server rejects the submission.
		String localInviteListJson=DataUtils.getInviteListJsonToLocalFriendList(getActivity());//獲取本地可能有的inviteList 的json
		List<FacebookFriend> localInvitedlist=full_friendList.getLocalInvitedFriendList().getInvitedlist();

		// The merge is done only when the file has JSON and the parsed invited list is not empty;
		// otherwise a new entry is built.
		if(!EfunStringUtil.isEmpty(localInviteListJson)&&!DataUtils.friendListIsNULLOrEmpty(localInvitedlist)){//本地不为空,说明本地有该用户的信息，只需要添加一些数据即可


			Map<String, List<FacebookFriend>> localMap = full_friendList.getLocalInvitedFriendList().getMap();
			List<FacebookFriend> localUserFriendList = localMap.get(uid);//本地该用户邀请的好友列表
			List<FacebookFriend> addlist=new ArrayList<FacebookFriend>();
			List<String> localIdList = new ArrayList<String>();
			// Friends are matched by fbid string, not by object identity.
			for (int i = 0; i < localUserFriendList.size(); i++) {
				localIdList.add(localUserFriendList.get(i).getFbid());
			}
			// For example, local ids 1, 2 and already-invited ids 2, 3 give an addlist holding
			// only 3, and the local list becomes 1, 2, 3.
			for (int i = 0; i < friends.getInvitableFriends().getAlreadyInviteList().size(); i++) {
				FacebookFriend facebookFriend = friends.getInvitableFriends().getAlreadyInviteList().get(i);//已邀请的朋友
				if(!localIdList.contains(facebookFriend.getFbid())){
					addlist.add(facebookFriend);//把不存在的朋友添加到addlist
					localUserFriendList.add(facebookFriend);//本地列表添加数据
				}
			}

			submitList=addlist;//提交列表
			localMap.put(uid, localUserFriendList);//该用户好友列表替换
			mapToSave=localMap;//保存本地数据
		}else{//为空 创建数据 创建jason
			EfunLogUtil.logI(TAG, "[InviteFragment submitInvitedList]  create jason");

			// The map from the file keeps the entries of other uids; only this uid's entry is set,
			// and all of its already-invited friends are submitted.
			Map<String, List<FacebookFriend>> map = full_friendList.getLocalInvitedFriendList().getMap();
			map.put(uid, friends.getInvitableFriends().getAlreadyInviteList());
			mapToSave=map;
			submitList=friends.getInvitableFriends().getAlreadyInviteList();
		}
		// The list to submit is stored on the shared object that is passed to
		// submitInviteFriendList.
		friends.getInvitableFriends().setSubmitList(submitList);
		onStartLoad();
		// The file is written before the server answers, and then read back so the in-memory map
		// matches the file.
		saveInvitedMapToLocalFile(mapToSave);//保存到本地文件
		getLocalFileInvitedFriends();//重新拉出本地数据，保证数据一致
		fService.submitInviteFriendList(getActivity(), friends, new EfunCommandCallBack() {

			@Override
			public void cmdCallBack(EfunCommand command) {
				if(getActivity() == null){
					return;
				}
				// Only code "1000" shows success. Otherwise the local file goes back to what it held
				// before, so these friends are submitted again when invited later.
				onFinishLoad(); 
				// If the response is missing or is not JSON, code stays empty and the failure
				// branch runs.
				String code = "";
				try {
					code = new JSONObject(command.getResponse()).optString("code");
				} catch (Exception e) {
				}
				if(code.equals("1000")){
					Toast.makeText(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "com_talnora_invite_invite_response_invite_success"), Toast.LENGTH_LONG).show();
				}else{
					// The JSON read before the merge is written back, and the map is reloaded from
					// it.
					DataUtils.saveInviteListJsonToLocalFriendList(getActivity(), localInviteListJson);
					getLocalFileInvitedFriends();
					Toast.makeText(getActivity(), EfunResourceUtil.findStringByName(getActivity(), "com_talnora_invite_network_error"), Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * @param _mapToSave
	 */
	private void saveInvitedMapToLocalFile(Map<String, List<FacebookFriend>> _mapToSave) {
		// The map is turned into JSON by DataUtils and overwrites the stored invite-list JSON.
		String jsonToSave=DataUtils.createJsonFromMap(_mapToSave);
		EfunLogUtil.logI(TAG, "[InviteFragment submitInvitedList]  jsonToSave: "+ jsonToSave);
		DataUtils.saveInviteListJsonToLocalFriendList(getActivity(),jsonToSave);
	}

	private void getLocalFileInvitedFriends() {
		EfunLogUtil.logI(TAG, "[InviteFragment getLocalFileInvitedFriends]");

		String localJson=DataUtils.getInviteListJsonToLocalFriendList(getActivity());
		EfunLogUtil.logI(TAG, "[InviteFragment getLocalFileInvitedFriends] localJson: "+localJson);

		// The parsed map replaces the in-memory local invited map as a whole.
		Map<String, List<FacebookFriend>> friendsMap=DataUtils.getFriendListMapFromLocalJson(localJson);
		full_friendList.getLocalInvitedFriendList().setMap(friendsMap);
	}

	private void refreshListView() {
		// Both lists are emptied after each send, because the already list holds only the friends
		// of the last send.
		full_friendList.getInvitableFriends().getInviteList().clear();//邀请列表
		full_friendList.getInvitableFriends().getAlreadyInviteList().clear();//已邀请列表
		invitableFriendList.setAdapter(adapter);
	}

	/*
	 * 结束加载
	 */
	public void onFinishLoad(){
		EfunLogUtil.logI(TAG, "[InviteFragment finish load data]");
		// Hides the overlay; it may be called more than once on one load path.
		loadingView.hideLoading();
	}
	/*
	 * 开始加载
	 */
	public void onStartLoad(){
		EfunLogUtil.logI(TAG, "[InviteFragment start load data]");
		// Shows the overlay over the layout found by the name "layout_loading".
		loadingView.showLoading();
	}

	/**
	 * 查找邀请奖励列表
	 */
	private void findRewardList() {
		
		EfunLogUtil.logI(TAG, "[FriendListFragment findRewardList]");
		// Fills the reward lists and the header. On failure only a toast is shown, since loaddata
		// has already hidden the overlay.
		fService.getRewardList(getActivity(), full_friendList, new EfunCommandCallBack() {

			@Override
			public void cmdCallBack(EfunCommand command) {
				if(getActivity() == null){
					return;
				}

				// The command is cast to GetRewardListCmd, and code "1000" is the only value
				// treated as success.
				GetRewardListResponse responseObj = ((GetRewardListCmd)command).getResponseObj();
				if(responseObj.getCode().equals("1000")){
					EfunLogUtil.logI(TAG, "[RewardFragment initData] getRewardList callback success!");
					
					initRewardList(responseObj);//初始化奖励列表
					setActivityHeadView();
				}else {
					EfunLogUtil.logI(TAG, "[RewardFragment initData] getRewardList callback fail! message: "+responseObj.getMessage());
					
					Toast.makeText(getActivity(), responseObj.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		});

	}

	/**
	 * 初始化奖励列表
	 */
	private void initRewardList(GetRewardListResponse responseObj) {
		
		RewardList rewardlist = responseObj.getRewardList();
		// The reward lists are replaced (the leaderboard tab fills them too), and the default list
		// is sorted once all entries are in.
		full_friendList.getRewards().setCycleTimes(rewardlist.getCycleTimes());
		full_friendList.getRewards().setInviteCount(rewardlist.getInviteCount());
		full_friendList.getRewards().setInviteFbIds(rewardlist.getInviteFbIds());
		full_friendList.getRewards().getDefaultRewardlist().clear();
		full_friendList.getRewards().getInviteRewardlist().clear();
		full_friendList.getRewards().getReceiveGiftList().clear();
		full_friendList.getRewards().getDefaultRewardlist().addAll(rewardlist.getDefaultRewardlist());
		full_friendList.getRewards().getInviteRewardlist().addAll(rewardlist.getInviteRewardlist());


		//生成 赠送礼物列表
		List<FacebookFriend> friendList = full_friendList.getRewardFriends().getSendGiftFriendList();
		for (int i= 0; i< friendList.size(); i++) {
			FacebookFriend fbFriend = friendList.get(i);
			Reward reward = new Reward();
			reward.setRewardType(Reward.REWARDTYPE_GIFT_FROM_FRIEND);
			reward.setFromFriend(fbFriend);
			// drawStatus 2 marks the gift as received; any other value marks it as not received.
			if (fbFriend.getDrawStatus() == 2) {
				reward.setReceiveState(true);
			}else {
				reward.setReceiveState(false);
			}
			full_friendList.getRewards().getReceiveGiftList().add(reward);
		}
		// Sorting waits until the default list has been fully refilled.
		full_friendList.getRewards().sortDefaultRewardlist();//理顺defaultReward
	}
	protected void setActivityHeadView() {

		// Writes the invite count into the activity header, and in landscape shows the default
		// reward view only when there are exactly three default rewards.
		String countText = EfunResourceUtil.findStringByName(getActivity(), "com_talnora_invite_head_invited");
		// The "X" placeholder in the string is replaced by the count; for example, a count of 5
		// puts 5 where X was.
		countText = countText.replace("X", ""+full_friendList.getRewards().getInviteCount());
		((InviteActivity)getActivity()).getInviteCountTextView().setText(countText);

		//判断是否为横屏
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			//如果有奖励
			if(full_friendList.getRewards().getDefaultRewardlist().size() == 3){
				((InviteActivity)getActivity()).loadDefaultRewardView();
			}
		}
		// Hides the overlay once the header is set.
		onFinishLoad();
	}


	@Override
	public void onStop() {
		
		// Only logs; requests already started keep running, so their callbacks rely on the
		// getActivity check.
		super.onStop();
		EfunLogUtil.logI(TAG, "[InviteFragment onStop]");
	}


	@Override
	public void onPause() {
		super.onPause();
		EfunLogUtil.logI(TAG, "[InviteFragment onPause]");
	}
}
