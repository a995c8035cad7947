/*
 * Builds the invite screen: it sets up the shared image loader, reads the account and role from
 * the launching intent, creates the static fullFriends holder, and wires the header buttons and
 * the four tag buttons to onClick. A tag click goes through changeButtonPressed, which restyles
 * the buttons and calls showFragment. When a fragment does not exist yet, showFragment calls
 * startFragment, which creates fragments only while a VK session can be woken and otherwise starts
 * a VK login for the invite tab. A successful login fetches the user's profile through
 * FriendService, stores it in fullFriends, and then either passes bindHandler to a registered bind
 * listener or posts success to bindHandler directly, which opens the invite tab. In landscape,
 * three reward rows let the user claim default rewards once the invite count is high enough.
 */
package com.talnora.invite.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunLogUtil;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.invite.activity.base.BaseVKLoginActivity;
import com.talnora.invite.entity.FacebookFriend;
import com.talnora.invite.entity.FullFriends;
import com.talnora.invite.entity.Reward;
import com.talnora.invite.listener.FbBindCallback;
import com.talnora.invite.service.FriendService;
import com.talnora.invite.task.cmd.ClaimDefaultRewardCmd;
import com.talnora.invite.widget.fragment.FriendListFragment;
import com.talnora.invite.widget.fragment.InformFragment;
import com.talnora.invite.widget.fragment.InviteFragment;
import com.talnora.invite.widget.fragment.RewardFragment;
import com.talnora.invite.widget.view.ButtonView;
import com.talnora.invite.widget.view.progress.LoadingView;
import com.talnora.invite.widget.view.reward.RewardItemView;
import com.talnora.vk.callback.VKShareCallback;
import com.talnora.vk.util.VKLogUtil;
import com.talnora.vk.util.VKManager;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.vk.sdk.VKSdk;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 分享邀请界面
 */
@SuppressWarnings("unchecked")
public class InviteActivity extends BaseVKLoginActivity implements View.OnClickListener
{
	/**
	 * Tag for the EfunLogUtil and onStartFragment log calls; several other log calls use the
	 * literal tags "dev" or "serial" instead.
	 */
	private String TAG = "msj";

	private LinearLayout view;

	private ImageView iv_icon = null;
	private View btv_compliment = null;
	private View btv_invitedcount = null;
	private TextView tv_invitedcountText = null;
	private View btv_share = null;
	private ButtonView btv_leaderboard = null;
	private ButtonView btv_invite = null;
	private ButtonView btv_reward = null;
	private ButtonView btv_information = null;
	private View btv_title_close = null;

	private String gamecode = "";
	private String uid = "";
	private String appid = "";
	private String roleId = "";
	private String roleName = "";
	private String servercode = "";

	private boolean isInviteFragmentInit = false;

	/**
	 * Holds every fragment created so far, keyed by its class. startFragment fills it and
	 * showFragment reads it to hide all entries but one. Entries are never removed, so each class
	 * is instantiated at most once per activity instance.
	 */
	private Map<Class, Fragment> fragmentMap = new HashMap<Class, Fragment>();// 页面集合

	/**
	 * Links each fragment class to its tag button so changeButtonPressed can give the focus
	 * background to the matching button. It is filled at the end of initview.
	 */
	private Map<Class, ButtonView> buttonMap = new HashMap<Class, ButtonView>();

	/**
	 *  具体邀请好友信息
	 */
	public static FullFriends fullFriends;

	private boolean isShowInviteFragment = false; //登录后是否显示InviteFragment，true则表示是
	private LoadingView loadingView = null;

	/**
	 * The three claimable reward rows, found only in landscape by initRewardView. They map to
	 * indexes 0, 1 and 2 of the default reward list in onClick and loadDefaultRewardView.
	 */
	private RewardItemView rewardView1;
	private RewardItemView rewardView2;
	private RewardItemView rewardView3;

	/**
	 * Receives bind results from onVKLoginSuccess or from a bind listener. It is created first in
	 * onCreate, so it exists before any login result can arrive.
	 */
	private BindHandler bindHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		bindHandler = new BindHandler();
		// ImageLoader is a process-wide singleton, so init configures it before anything on this
		// screen asks it to load an image.
		initImageLoader();

		// Fills the account and role fields and creates fullFriends; fragment arguments and the
		// reward click handlers read these later.
		getIntentExtra(savedInstanceState);

		/**
		 * 初始化界面
		 */
		initview();
	}

	private ProgressBar progressBar;
	private DisplayImageOptions options;

	private void initImageLoader()
	{
		// Lowers loader thread priority, uses LIFO so the most recently requested images load
		// first, names disk cache files by MD5, caps the disk cache at 100 files and uses an LRU
		// memory cache.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).memoryCacheSize(50 * 1024 * 1024).diskCacheFileCount(100)
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024)) // enable
																	// LruCache
																	// and set
																	// it's size
				.memoryCacheSize(2 * 1024 * 1024).memoryCacheSizePercentage(13)
				.build();
		ImageLoader.getInstance().init(config);

		// stub image - displayed while the image is loading
		// displayed if empty url is requested
		// displayed on internal error
		options = new DisplayImageOptions.Builder()
				.showStubImage(EfunResourceUtil.findDrawableIdByName(this, "com_talnora_invite_activity_icon")).showImageForEmptyUri(EfunResourceUtil.findDrawableIdByName(this, "com_talnora_invite_activity_icon"))
				.showImageOnFail(EfunResourceUtil.findDrawableIdByName(this, "sample2")).cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(20)).build();
	}

	private void getIntentExtra(Bundle savedInstanceState)
	{
		Intent it = getIntent();
		// getStringExtra returns null for a missing extra, so uid, roleId, roleName and servercode
		// can be null; gamecode and appid come from resource configuration instead.
		uid = it.getStringExtra("uid");
		gamecode = EfunResConfiguration.getGameCode(this);// 遊戲代碼
		appid = EfunResConfiguration.getApplicationId(this);
		roleId = it.getStringExtra("roleid");
		roleName = it.getStringExtra("rolename");
		servercode = it.getStringExtra("servercode");

		// The field is static, so every instance shares it, and each onCreate replaces whatever an
		// earlier instance stored.
		fullFriends = new FullFriends(this, uid);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		EfunLogUtil.logI(TAG, "on resume");
	}

	/**
	 * Created with zero size in landscape and filled in place on the tag bar's first pre-draw. It
	 * stays null in portrait; getTagListParams hands out this same object.
	 */
	private LinearLayout.LayoutParams params;

	private View tagContainer;

	/**
	 * 加载并初始化RewardView
	 */
	private void initRewardView()
	{
		// Searches inside view, the root inflated by _setContentView, so that layout must already
		// be set when this runs.
		rewardView1 = (RewardItemView) view.findViewById(EfunResourceUtil.findViewIdByName(this, "com_talnora_invite_fragment_reward_hasinvite1_reward_view"));
		rewardView2 = (RewardItemView) view.findViewById(EfunResourceUtil.findViewIdByName(this, "com_talnora_invite_fragment_reward_hasinvite2_reward_view"));
		rewardView3 = (RewardItemView) view.findViewById(EfunResourceUtil.findViewIdByName(this, "com_talnora_invite_fragment_reward_hasinvite3_reward_view"));

		setInitDefaultRewardView(rewardView1);
		setInitDefaultRewardView(rewardView2);
		setInitDefaultRewardView(rewardView3);
	}

	private void setInitDefaultRewardView(RewardItemView rewardItemView)
	{
		// The row height is mHeight * 100 / 643 using integer division. For example, mHeight 1286
		// gives 200 px and mHeight 1080 gives 167 px (108000 / 643 is 167.96, truncated). mWidth,
		// mHeight and mOrientation are inherited fields.
		EfunLogUtil.logI(TAG, "initview[window width: " + mWidth + ",window height: " + mHeight + ", layout height: " + (mHeight * 100 / 643) + "]");
		rewardItemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeight * 100 / 643));

		// Sets a placeholder state until loadDefaultRewardView runs: generic text, the inactive
		// focus background and no clickability. The click listener is attached now, so later code
		// only has to toggle clickable.
		String claimBtnStr = EfunResourceUtil.findStringByName(this, "com_talnora_invite_reward_claim");
		int background = EfunResourceUtil.findDrawableIdByName(this, "com_talnora_invite_activity_main_fragment_leaderboard_list_sendgift_focus");
		String description = EfunResourceUtil.findStringByName(this, "com_talnora_invite_reward_reward");
		rewardItemView.getItemDescription().setText(description);
		rewardItemView.getItemClaim().getBtnView().setText(claimBtnStr);
		rewardItemView.getItemClaim().getBtnView().setBackgroundResource(background);
		rewardItemView.getItemClaim().setOnClickListener(this);
		rewardItemView.getItemClaim().setClickable(false);
	}

	/**
	 * 初始化界面控件
	 */
	private void initview()
	{
		EfunLogUtil.logI(TAG, "initview");

		// The tag bar measurement and the reward rows exist only in landscape; in portrait params
		// and the three rewardView fields stay null.
		if (mOrientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			tagContainer = findViewById(EfunResourceUtil.findViewIdByName(this, "com_talnora_invite_activity_main_taglist"));
			params = new LinearLayout.LayoutParams(0, 0);

			ViewTreeObserver vto = tagContainer.getViewTreeObserver();
			// Measured sizes are only known after layout, so the listener copies them on the first
			// pre-draw and then removes itself so it runs once. Returning true lets that frame
			// draw. Because params is one shared object, anyone who already called
			// getTagListParams sees the new size.
			vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
			{
				@Override
				public boolean onPreDraw()
				{
					tagContainer.getViewTreeObserver().removeOnPreDrawListener(this);
					int height = tagContainer.getMeasuredHeight();
					int width = tagContainer.getMeasuredWidth();
					params.width = width;
					params.height = height;
					return true;
				}
			});

			initRewardView();
		}
		iv_icon = (ImageView) findViewById(EfunResourceUtil.getResourcesIdByName(this, "id", "com_talnora_invite_activity_main_head_icon"));
		btv_title_close = findViewById(EfunResourceUtil.getResourcesIdByName(this, "id", "com_talnora_invite_activity_main_title_close"));
		btv_compliment = findViewById(EfunResourceUtil.getResourcesIdByName(this, "id", "com_talnora_invite_activity_head_btn_compliment"));
		btv_share = findViewById(EfunResourceUtil.getResourcesIdByName(this, "id", "com_talnora_invite_activity_head_btn_share"));
		btv_invitedcount = findViewById(EfunResourceUtil.getResourcesIdByName(this, "id", "com_talnora_invite_activity_head_btn_invited"));
		tv_invitedcountText = (TextView) findViewById(EfunResourceUtil.getResourcesIdByName(this, "id", "com_talnora_invite_activity_head_btn_invited_countText"));// 邀请数量
		btv_leaderboard = (ButtonView) findViewById(EfunResourceUtil.getResourcesIdByName(this, "id", "com_talnora_invite_activity_main_taglist_leaderboard"));
		btv_invite = (ButtonView) findViewById(EfunResourceUtil.getResourcesIdByName(this, "id", "com_talnora_invite_activity_main_taglist_invite"));
		btv_reward = (ButtonView) findViewById(EfunResourceUtil.getResourcesIdByName(this, "id", "com_talnora_invite_activity_main_taglist_reward"));
		btv_information = (ButtonView) findViewById(EfunResourceUtil.getResourcesIdByName(this, "id", "com_talnora_invite_activity_main_taglist_info"));

		// Wraps the layout_loading view; it is shown during the standard reward claim and hidden
		// by the claim callback or by bind success.
		loadingView = new LoadingView(this, findViewById(EfunResourceUtil.findViewIdByName(this, "layout_loading")));

		btv_leaderboard.setText(EfunResourceUtil.findStringByName(this, "com_talnora_invite_taglist_leaderboard"));
		btv_invite.setText(EfunResourceUtil.findStringByName(this, "com_talnora_invite_taglist_invite"));
		btv_reward.setText(EfunResourceUtil.findStringByName(this, "com_talnora_invite_taglist_reward"));
		btv_information.setText(EfunResourceUtil.findStringByName(this, "com_talnora_invite_taglist_info"));

		// All four tag buttons start with the selector background; changeButtonPressed later
		// replaces it with the normal or focus drawable.
		btv_leaderboard.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(this, "com_talnora_invite_activity_main_tag_button_background_selecter"));
		btv_invite.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(this, "com_talnora_invite_activity_main_tag_button_background_selecter"));
		btv_reward.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(this, "com_talnora_invite_activity_main_tag_button_background_selecter"));
		btv_information.setBackgroundResource(EfunResourceUtil.findDrawableIdByName(this, "com_talnora_invite_activity_main_tag_button_background_selecter"));

		btv_compliment.setOnClickListener(this);
		btv_share.setOnClickListener(this);
		btv_leaderboard.setOnClickListener(this);
		btv_invite.setOnClickListener(this);
		btv_reward.setOnClickListener(this);
		btv_information.setOnClickListener(this);
		btv_title_close.setOnClickListener(this);

		// These keys must be the same Class objects passed to changeButtonPressed, because it
		// compares them with identity.
		buttonMap.put(FriendListFragment.class, btv_leaderboard);
		buttonMap.put(InviteFragment.class, btv_invite);
		buttonMap.put(RewardFragment.class, btv_reward);
		buttonMap.put(InformFragment.class, btv_information);

	}

	private void showFragment(Class clazzToShow)
	{
		EfunLogUtil.logI(TAG, "[InviteActivity] showFragment");
		// A missing fragment is created by startFragment and added hidden in its own committed
		// transaction. If startFragment cannot create it (no VK session), the map still lacks the
		// class, and the loop below only hides the existing fragments.
		Fragment targetFragment = fragmentMap.get(clazzToShow);
		if (targetFragment == null)
		{
			EfunLogUtil.logI(TAG, "[InviteActivity] showFragment, fragmentMap.get(clazzToShow): null");
			startFragment(new Class[]
			{ clazzToShow });
		}
		FragmentManager fmanager = getSupportFragmentManager();

		// Hides every known fragment except the target in one transaction, so at most one fragment
		// is visible.
		FragmentTransaction ftransaction = fmanager.beginTransaction();
		Set<Entry<Class, Fragment>> set = fragmentMap.entrySet();
	
		Iterator<Entry<Class, Fragment>> iter = set.iterator();
		while (iter.hasNext())
		{
			Entry<Class, Fragment> item = iter.next();
			if (item.getKey() != clazzToShow)
				ftransaction.hide(item.getValue());
			else
				ftransaction.show(item.getValue());
		}
		// commitAllowingStateLoss does not throw when called after state is saved. Nothing is
		// committed while the activity is finishing.
		if (!isFinishing())
		{
			ftransaction.commitAllowingStateLoss();
		}
	}

	/** 改变按钮背景 **/
	public void changeButtonPressed(Class clazzToShow)
	{
		// Visits all four buttons, gives the normal background to the others and the focus
		// background to the match, and shows the match's fragment. A class that is not in
		// buttonMap leaves every button normal and shows no fragment.
		Set<Map.Entry<Class, ButtonView>> set = buttonMap.entrySet();
		Iterator<Map.Entry<Class, ButtonView>> iter = set.iterator();
		while (iter.hasNext())
		{
			Map.Entry<Class, ButtonView> tempEntry = iter.next();
			if (tempEntry.getKey() != clazzToShow)
				tempEntry.getValue().setBackgroundDrawable(getResources().getDrawable(EfunResourceUtil.findDrawableIdByName(this, "com_talnora_invite_activity_main_tag_button_background_normal")));
			else
			{
				tempEntry.getValue().setBackgroundDrawable(getResources().getDrawable(EfunResourceUtil.findDrawableIdByName(this, "com_talnora_invite_activity_main_tag_button_background_focus")));
				this.showFragment(clazzToShow);
			}
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		EfunLogUtil.logI(TAG, "on Stop");

	}

	@Override
	public void onPause()
	{
		super.onPause();
		EfunLogUtil.logI(TAG, "on onPause");

	}

	@Override
	public void onClick(View view)
	{
		// Read from string resources on each click; it chooses between the serial-code flow and
		// the standard flow for the reward rows.
		String activitycode = EfunResourceUtil.findStringByName(InviteActivity.this, "efun_invite_cmd_rank_activitycode");
		if (view == btv_title_close)
		{
			Log.i("dev", "close");
			finishActivity();
		}
		else if (view == btv_compliment)
		{
			Intent intent = new Intent(InviteActivity.this, EfunFansActivity.class);
			startActivity(intent);
		}
		else if (view == btv_share)
		{
			fbShare();
		}
		else if (view == btv_leaderboard)
		{
			changeButtonPressed(FriendListFragment.class);
		}
		else if (view == btv_invite)
		{
			Log.i("dev", "show invite");
			changeButtonPressed(InviteFragment.class);
		}
		else if (view == btv_reward)
		{
			Log.i("dev", "show reward");
			changeButtonPressed(RewardFragment.class);
		}
		else if (view == btv_information)
		{
			Log.i("dev", "show information");
			changeButtonPressed(InformFragment.class);
		}
		else if (view == rewardView1.getItemClaim())
		{
			// With "SerialFbRank" the serial-code flow runs without disabling the button.
			// Otherwise the button is disabled first, so repeat taps are ignored until the claim
			// callback or a failed count check re-enables it.
			if (activitycode.equals("SerialFbRank"))
			{
				// Index 0 belongs to rewardView1, just as 1 and 2 belong to the second and third
				// rows.
				claimDefaultReward(fullFriends.getRewards().getDefaultRewardlist().get(0), rewardView1);
			}
			else
			{
				Log.i("dev", "rewardView1");
				invalideRewardView(rewardView1);
				claimDefaultReward(InviteActivity.this, fullFriends.getRewards().getDefaultRewardlist().get(0), rewardView1);
			}
		}
		else if (view == rewardView2.getItemClaim())
		{
			if (activitycode.equals("SerialFbRank"))
			{
				claimDefaultReward(fullFriends.getRewards().getDefaultRewardlist().get(1), rewardView2);
			}
			else
			{
				Log.i("dev", "rewardView2");
				invalideRewardView(rewardView2);
				claimDefaultReward(InviteActivity.this, fullFriends.getRewards().getDefaultRewardlist().get(1), rewardView2);
			}
		}
		else if (view == rewardView3.getItemClaim())
		{
			if (activitycode.equals("SerialFbRank"))
			{
				claimDefaultReward(fullFriends.getRewards().getDefaultRewardlist().get(2), rewardView3);
			}
			else
			{
				Log.i("dev", "rewardView3");
				invalideRewardView(rewardView3);
				claimDefaultReward(InviteActivity.this, fullFriends.getRewards().getDefaultRewardlist().get(2), rewardView3);
			}
		}
	}

	/**
	 * Serial-code claim. If the invite count reaches the reward's required count, the reward is
	 * stored as the pending default reward and the claim is sent; a response code of "1000" shows
	 * the returned serial in showCopy and clears the pending reward. For example, with 3 invites
	 * and a required count of 5, only the condition toast appears and the row is re-enabled.
	 */
	private void claimDefaultReward(Reward _reward, RewardItemView _rewardItemView)
	{
		if (fullFriends.getRewards().getInviteCount() >= _reward.getRewardCount())
		{
			// fullFriends carries the chosen reward into the claimDefaultReward request.
			fullFriends.setDefaultReward(_reward);
			FriendService fservice = new FriendService();
			fservice.claimDefaultReward(InviteActivity.this, fullFriends, new EfunCommandCallBack()
			{
				@Override
				public void cmdCallBack(EfunCommand cmd)
				{
					ClaimDefaultRewardCmd mCmd = (ClaimDefaultRewardCmd) cmd;
					if (mCmd.giftResponse.getCode().equals("1000"))
					{
						String serialCode = mCmd.giftResponse.getSerialCode();
						showCopy(serialCode);
						fullFriends.setDefaultReward(null);
					}
				}
			});
		}
		else
		{
			Toast.makeText(InviteActivity.this, _reward.getRewardCondition(), Toast.LENGTH_LONG).show();
			activeRewardView(_rewardItemView);
		}
	}

	private void fbShare()
	{
		// Shares through VKManager using a description, an image resource name, a link title and a
		// URL from string resources. The listener only shows a success toast or a failure toast.
		VKManager.getInstance().share(this, this.getSupportFragmentManager(), EfunResourceUtil.findStringByName(this, "efun_invite_share_description"), "com_talnora_invite_share_pic",
				EfunResourceUtil.findStringByName(this, "efun_invite_share_link_title"), EfunResourceUtil.findStringByName(this, "efun_invite_share_link_url"), false, new VKShareCallback.VKShareListener()
				{

					@Override
					public void onComplete()
					{
						Toast.makeText(InviteActivity.this, EfunResourceUtil.findStringByName(InviteActivity.this, "efun_invite_share_success"), Toast.LENGTH_LONG).show();

					}

					@Override
					public void onCancel()
					{
						Toast.makeText(InviteActivity.this, EfunResourceUtil.findStringByName(InviteActivity.this, "efun_invite_share_failed"), Toast.LENGTH_LONG).show();
					}
				});
	}

	/**
	 * Disabled look: not clickable, with the same focus background used for the placeholder rows.
	 */
	private void invalideRewardView(RewardItemView _rewardItemView)
	{
		_rewardItemView.getItemClaim().setClickable(false);
		int background = EfunResourceUtil.findDrawableIdByName(this, "com_talnora_invite_activity_main_fragment_leaderboard_list_sendgift_focus");
		_rewardItemView.getItemClaim().getBtnView().setBackgroundResource(background);
	}

	/**
	 * Enabled look: clickable, with the selector background; used to restore a row after a failed
	 * or refused claim.
	 */
	private void activeRewardView(RewardItemView _rewardItemView)
	{
		_rewardItemView.getItemClaim().setClickable(true);
		int background = EfunResourceUtil.findDrawableIdByName(this, "com_talnora_invite_activity_main_fragment_leaderboard_list_sendgift_selecter");
		_rewardItemView.getItemClaim().getBtnView().setBackgroundResource(background);
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finishActivity();
		EfunLogUtil.logI(TAG, "onBackPressed ");
	}

	/**
	 * Inside one transaction, creates, argues and adds hidden every class in clazz that is not yet
	 * in fragmentMap, but only when VKSdk.wakeUpSession() returns true. Without a session, only a
	 * request whose first class is InviteFragment starts a VK login; other requests do nothing.
	 */
	private void startFragment(Class[] clazz)
	{
		if (VKSdk.wakeUpSession())
		{
			Fragment[] fragment = new Fragment[clazz.length];
			try
			{
				FragmentManager fmanager = getSupportFragmentManager();
				FragmentTransaction ftransaction = fmanager.beginTransaction();

				for (int i = 0; i < clazz.length; i++)
				{
					if (fragmentMap.get(clazz[i]) == null)// 只添加尚未创建的Fragment
					{
						// newInstance needs an accessible no-argument constructor. Its exceptions
						// are caught and printed below, which skips the commit.
						fragment[i] = (Fragment) clazz[i].newInstance();
						EfunLogUtil.logI(TAG, "[InviteActivity] startFragment fragment[" + i + "]: " + fragment[i]);
						Bundle bundle = new Bundle();

						// Every fragment gets the same bundle. The keys are camelCase ("roleId",
						// "roleName"), unlike the lowercase intent extras they came from.
						bundle.putString("uid", uid);
						bundle.putString("appid", appid);
						bundle.putString("gamecode", gamecode);
						bundle.putString("roleId", roleId);
						bundle.putString("roleName", roleName);
						bundle.putString("servercode", servercode);

						fragment[i].setArguments(bundle);

						// Recorded before the commit, so a later call sees the entry and does not
						// create a second instance.
						fragmentMap.put(clazz[i], fragment[i]);

						// Added hidden into the shared container; only showFragment makes a
						// fragment visible.
						ftransaction.add(EfunResourceUtil.getResourcesIdByName(InviteActivity.this, "id", "com_talnora_invite_activity_main_fragment_container"), fragment[i]);

						ftransaction.hide(fragment[i]);
					}
				}
				if (!isFinishing())
				{
					ftransaction.commitAllowingStateLoss();
				}
			}

			catch (InstantiationException e)
			{
				e.printStackTrace();
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			// VK session expired, login again
			if(clazz[0].getName().equals(InviteFragment.class.getName()))
			{
				Log.d(TAG, "startFragment login again");
				isShowInviteFragment = true;
				// vkLogin is inherited, and its successful result arrives in onVKLoginSuccess.
				vkLogin();
			}

		}
	}

	@Override
	protected void onVKLoginSuccess(final String vkUid)
	{
		// A null or empty VK id counts as a failed login: a toast is shown and the screen closes.
		if (TextUtils.isEmpty(vkUid))
		{
			Toast.makeText(InviteActivity.this, EfunResourceUtil.findStringByName(InviteActivity.this, "com_talnora_invite_login_failed"), Toast.LENGTH_SHORT).show();
			finishActivity();
		}
		else
		{
			VKLogUtil.logD("onVKLoginSuccess");
			FriendService fservice = new FriendService();
			// findMe reports the profile through the FacebookFriend overload here; the message and
			// list overloads do nothing.
			fservice.findMe(InviteActivity.this, new FriendService.FBServiceListener()
			{
				@Override
				public void onComplete(String message)
				{
				}

				@Override
				public void onComplete(FacebookFriend friend)
				{
					VKLogUtil.logD("onVKLoginSuccess vkUid:" + vkUid);
					// Completes the fetched profile with the VK id and the game account and role
					// from the intent, then stores it as fullFriends' own entry.
					friend.setFbid(vkUid);
					friend.setEfunuid(uid);
					friend.setRoleid(roleId);
					friend.setRolename(roleName);
					friend.setServerid(servercode);
					fullFriends.setMe(friend);
					// A registered bind listener gets bindHandler so it can post the result
					// itself. Without one, success is posted directly, which opens the invite tab.
					if (FbBindCallback.getInstance().getListener() != null)
					{
						VKLogUtil.logD("BIND");
						FbBindCallback.getInstance().getListener().bindWhenFbLoginSuccessful(InviteActivity.this, bindHandler, friend.getFbid(), fullFriends);
					}
					else
					{
						VKLogUtil.logD("NO BIND");
						bindHandler.obtainMessage(BindHandler.BIND_HANDLER_SUCCESS).sendToTarget();
					}
				}

				@Override
				public void onComplete(List<FacebookFriend> friends)
				{
				}
			});
		}
	}

	/**
	 * 加载布局
	 */
	@Override
	protected void _setContentView()
	{
		// Kept in view so initRewardView can find the reward rows inside this root.
		view = (LinearLayout) LayoutInflater.from(this).inflate(EfunResourceUtil.findLayoutIdByName(this, "com_talnora_invite_activity_main_invite"), null);
		setContentView(view);
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		EfunLogUtil.logI(TAG, "on ondestroy");
	}

	/**
	 * 获取邀请好友数内容控件
	 * 
	 * @return
	 */
	public TextView getInviteCountTextView()
	{
		// Returns null until initview has run.
		return tv_invitedcountText;
	}

	/**
	 * 获取标签栏的布局参数
	 * 
	 * @return
	 */
	public final LinearLayout.LayoutParams getTagListParams()
	{
		// This is the live object that the first pre-draw fills in: it has zero size before then
		// and is null in portrait.
		return params;
	}

	/**
	 * 加载默认奖励视图
	 */
	public void loadDefaultRewardView()
	{
		// Requires the landscape rows and at least three default rewards in fullFriends; index 0
		// goes to the first row, 1 to the second and 2 to the third.
		EfunLogUtil.logI(TAG, "loadDefaultRewardView");
		setDefaultRewardView(rewardView1, fullFriends.getRewards().getDefaultRewardlist().get(0));
		setDefaultRewardView(rewardView2, fullFriends.getRewards().getDefaultRewardlist().get(1));
		setDefaultRewardView(rewardView3, fullFriends.getRewards().getDefaultRewardlist().get(2));
	}

	/**
	 * Chooses the label, background and clickability for one row. Under "SerialFbRank" the row is
	 * always claimable. Otherwise a received reward shows the claimed label on the focus
	 * background and its clickable state is left as it was. In every case, tapping the image
	 * toasts the reward content.
	 */
	private void setDefaultRewardView(RewardItemView rewardItemView, final Reward reward)
	{
		String claimBtnStr;
		int background;
		String activityCode = EfunResourceUtil.findStringByName(this, "efun_invite_cmd_rank_activitycode");
		// The focus background is the default; each claimable branch replaces it with the
		// selector.
		background = EfunResourceUtil.findDrawableIdByName(this, "com_talnora_invite_activity_main_fragment_leaderboard_list_sendgift_focus");
		if (activityCode.equals("SerialFbRank"))
		{
			claimBtnStr = EfunResourceUtil.findStringByName(this, "com_talnora_invite_reward_claim");
			background = EfunResourceUtil.findDrawableIdByName(this, "com_talnora_invite_activity_main_fragment_leaderboard_list_sendgift_selecter");
			rewardItemView.getItemClaim().setClickable(true);
			rewardItemView.getItemImage().setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Toast.makeText(InviteActivity.this, reward.getRewardContent(), Toast.LENGTH_SHORT).show();
				}
			});
		}
		else
		{
			if (reward.isReceiveState())
			{
				claimBtnStr = EfunResourceUtil.findStringByName(this, "com_talnora_invite_reward_claimed");
			}
			else
			{
				claimBtnStr = EfunResourceUtil.findStringByName(this, "com_talnora_invite_reward_claim");
				background = EfunResourceUtil.findDrawableIdByName(this, "com_talnora_invite_activity_main_fragment_leaderboard_list_sendgift_selecter");
				rewardItemView.getItemClaim().setClickable(true);
			}
			rewardItemView.getItemImage().setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Toast.makeText(InviteActivity.this, reward.getRewardContent(), Toast.LENGTH_SHORT).show();
				}
			});
		}

		rewardItemView.getItemDescription().setText(reward.getRewardName());
		rewardItemView.getItemClaim().getBtnView().setText(claimBtnStr);
		rewardItemView.getItemClaim().getBtnView().setBackgroundResource(background);
	}

	/**
	 * Standard claim, with the same invite-count check as the serial flow. Loading is shown during
	 * the request. A response code of "1000" clears the pending reward and leaves the row
	 * disabled; any other code re-enables the row. Either way, the server message is toasted.
	 */
	private void claimDefaultReward(Context context, Reward reward, final RewardItemView _rewardItemView)
	{
		if (fullFriends.getRewards().getInviteCount() >= reward.getRewardCount())
		{
			fullFriends.setDefaultReward(reward);
			FriendService fservice = new FriendService();
			loadingView.showLoading();
			fservice.claimDefaultReward(context, fullFriends, new EfunCommandCallBack()
			{
				@Override
				public void cmdCallBack(EfunCommand command)
				{
					ClaimDefaultRewardCmd cmd = (ClaimDefaultRewardCmd) command;

					loadingView.hideLoading();

					if (cmd.giftResponse.getCode().equals("1000"))
					{
						fullFriends.setDefaultReward(null);
					}
					else
					{
						activeRewardView(_rewardItemView);
					}
					Toast.makeText(InviteActivity.this, cmd.giftResponse.getMessage(), Toast.LENGTH_LONG).show();
				}
			});
		}
		else
		{
			// The count is too low: the condition is shown and the row, which onClick disabled, is
			// enabled again.
			Toast.makeText(this, reward.getRewardCondition(), Toast.LENGTH_LONG).show();
			activeRewardView(_rewardItemView);
		}
	}

	public void showCopy(final String serial)
	{
		Log.i("serial", ">>>>>>>>> received");
		// The dialog cannot be cancelled with back or an outside tap, so the user has to choose
		// one of the two buttons.
		AlertDialog.Builder ab = new AlertDialog.Builder(this);

		ab.setCancelable(false);

		ab.setTitle("\u79ae\u54c1\u78bc");
		ab.setMessage("\u662f\u5426\u8907\u88fd\u79ae\u54c1\u78bc:" + serial);
		ab.setPositiveButton("\u78ba\u5b9a", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// Uses the legacy android.text.ClipboardManager, whose setText puts the serial on
				// the clipboard; the dialog closes itself after a button press.
				ClipboardManager copy = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				copy.setText(serial);

			}
		}).setNeutralButton("\u53d6\u6d88", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				dialog.dismiss();
			}
		});

		ab.create().show();

	}

	/**
	 * Every close path in this class (the close button, back, a failed login, an unsuccessful
	 * bind) calls this, which only calls finish.
	 */
	private void finishActivity()
	{
		finish();
	}

	/**
	 * An inner class, so it can call the activity's methods directly. The no-argument constructor
	 * binds it to the looper of the thread that creates it, here the thread running onCreate.
	 */
	public class BindHandler extends Handler
	{
		public static final int BIND_HANDLER_SUCCESS = 10000;
		public static final int BIND_HANDLER_BIND_UNSUCCESSFUL = 10001;

		public BindHandler()
		{

		}

		public BindHandler(Looper looper)
		{
			super(looper);
		}

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			// Success opens the invite tab and hides loading, and an unsuccessful bind closes the
			// screen; any other message code is ignored.
			switch (msg.what)
			{
			case BIND_HANDLER_SUCCESS:
				EfunLogUtil.logI(TAG, "BIND_HANDLER_SUCCESS");
				// This goes through changeButtonPressed to showFragment, which creates
				// InviteFragment if it does not exist yet.
				changeButtonPressed(InviteFragment.class);
				loadingView.hideLoading();

				break;
			case BIND_HANDLER_BIND_UNSUCCESSFUL:
				Log.i(TAG, "BIND_HANDLER_BIND_UNSUCCESSFUL");


				try
				{
					// Any exception from closing is caught and printed, so it does not escape
					// handleMessage.
					finishActivity();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				break;
			}
		}
	}
}
