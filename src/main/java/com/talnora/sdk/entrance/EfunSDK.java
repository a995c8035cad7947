/*
 * Routes a game's calls to the services behind them: login opens PageContainer after registering
 * the listener with SdkManager, logout flags EfunAutoIsLogin and logs out of VK, pay goes to
 * StoreBilling, share to VKManager, and ads and tracking to AdService. The one instance holds the
 * channel that efunChannelType sets and efunAds reads, so the channel must be set first. It also
 * holds the floating button, so a later status call can remove it. VK is initialised in onCreate
 * with the activity that its later hooks receive.
 */
package com.talnora.sdk.entrance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import ads.AdService;
import billing.StoreBilling;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.EfunAutoIsLogin;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.PageContainer;
import com.talnora.os.uicallback.EfunUICallBack;
import com.talnora.sdk.entrance.constant.EfunChannelType;
import com.talnora.sdk.entrance.entity.EfunAdsWallEntity;
import com.talnora.sdk.entrance.entity.EfunLoginEntity;
import com.talnora.sdk.entrance.entity.EfunLogoutEntity;
import com.talnora.sdk.entrance.entity.EfunPayEntity;
import com.talnora.sdk.entrance.entity.EfunPlatformEntity;
import com.talnora.sdk.entrance.entity.EfunSettingEntity;
import com.talnora.sdk.entrance.entity.EfunShareEntity;
import com.talnora.sdk.entrance.entity.EfunTrackingEventEntity;
import com.talnora.vk.callback.VKShareCallback;
import com.talnora.vk.util.VKManager;

/**
 * The SDK's entrance, one instance. The game's activity hands it its lifecycle (VKManager hears
 * onCreate, onResume, onDestroy and onActivityResult); each call serves one job through the
 * login page, VK, the store's billing or the ad services.
 */
public class EfunSDK {

	/**
	 * Created on the first getInstance call and kept for the process; tests clear it by reflection
	 * when they need a fresh one.
	 */
	private static EfunSDK instance;

	/**
	 * Written only by efunChannelType. Until then efunAds passes "null", because String.valueOf of
	 * a null reference gives that string.
	 */
	private EfunChannelType channelType;
	/**
	 * The button now in the activity's content view, or null. efunPlatformByStatu removes it
	 * before anything else, so repeated calls never stack buttons.
	 */
	private Button floatButton;

	public static EfunSDK getInstance() {
		if (instance == null) {
			instance = new EfunSDK();
		}
		return instance;
	}

	public void onCreate(Activity activity, Bundle savedInstanceState) {
		VKManager.getInstance().init(activity);
	}

	/**
	 * Restart, start, pause and stop do no work; only VK hears create, resume, destroy and
	 * results.
	 */
	public void onRestart(Activity activity) {
	}

	public void onStart(Activity activity) {
	}

	public void onResume(Activity activity) {
		VKManager.getInstance().onResume(activity);
	}

	public void onPause(Activity activity) {
	}

	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
		VKManager.getInstance().onDestroy(activity);
	}

	/**
	 * Every result goes to VKManager whatever its request code.
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		VKManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
	}

	/**
	 * Only stores the channel; efunAds reads it later.
	 */
	public void efunChannelType(Context context, EfunChannelType channelType) {
		this.channelType = channelType;
	}

	/** Starts the ads SDK on the channel kept. */
	public void efunAds(Activity activity) {
		AdService.start(activity, String.valueOf(channelType));
	}

	/** Opens the login page; its result reaches the entity's listener. */
	public void efunLogin(Activity activity, EfunLoginEntity entity) {
		// The listener is stored before the page starts, so it is in place when the page reports.
		// A null entity throws here.
		SdkManager.setEfunLoginListener(entity.getEfunCallBack());
		activity.startActivity(new Intent(activity, PageContainer.class));
	}

	public void efunLogout(Activity activity, EfunLogoutEntity entity) {
		// The private logout accepts a null callback and then skips it.
		logout(entity.getEfunCallBack());
	}

	private void logout(EfunUICallBack.EfunUiLogoutCallBack callBack) {
		// The flag is set before VK logs out and before the callback runs, so the callback already
		// sees the logged-out state.
		EfunAutoIsLogin.getInstance().setLogout(true);
		VKManager.getInstance().logout();
		if (callBack != null) {
			callBack.callback();
		}
	}

	/** Buys the product through the store's billing; its answer goes to the entity's callback. */
	public void efunPay(Activity activity, final EfunPayEntity entity) {
		// Only the product id reaches billing; the entity's money and pay type are not passed on.
		StoreBilling.purchase(activity, entity.getProductId(), new StoreBilling.Listener() {
			@Override
			public void onAnswer(Bundle answer) {
				// Bundle.getBoolean gives false for a missing key, so an answer without "paid"
				// reaches onPayFailure.
				if (answer.getBoolean("paid")) {
					entity.getEfunCallBack().onPaySuccess(answer);
				} else {
					entity.getEfunCallBack().onPayFailure(answer);
				}
			}
		});
	}

	/**
	 * Status 1 shows the floating button with the entity's role, any other status hides it; a tap
	 * opens the setting page, whose logout reaches the entity's callback.
	 */
	public void efunPlatformByStatu(final Activity activity, EfunPlatformEntity entity) {
		// Built before the button, so the click handler keeps this call's logout callback even
		// after later calls.
		final EfunSettingEntity settingEntity = new EfunSettingEntity();
		settingEntity.setEfunCallBack(entity.getEfunCallBack());
		// Runs for every status, which is how status 0 after status 1 hides the button.
		if (floatButton != null) {
			((ViewGroup) floatButton.getParent()).removeView(floatButton);
			floatButton = null;
		}
		// Only exactly 1 adds a button; 0, 2 or any other value leaves none.
		if (entity.getPlatformStatu() == 1) {
			floatButton = new Button(activity);
			// The efun_float_role string is formatted with name then level; in the tests "Knight"
			// and "7" give "Knight Lv.7".
			floatButton.setText(activity.getString(EfunResourceUtil.findStringIdByName(activity, "efun_float_role"),
					entity.getRoleName(), entity.getRoleLevel()));
			floatButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					efunSystemSetting(activity, settingEntity);
				}
			});
			((ViewGroup) activity.findViewById(android.R.id.content)).addView(floatButton, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
		}
	}

	/** Shares the entity's post on VK. */
	public void efunShare(Activity activity, final EfunShareEntity entity) {
		// An empty or null caption sends the description alone. Otherwise caption "Join" and
		// description "Play with me" give "Join\nPlay with me".
		String text = TextUtils.isEmpty(entity.getShareCaption()) ? entity.getShareDescrition()
				: entity.getShareCaption() + "\n" + entity.getShareDescrition();
		// The activity is cast to FragmentActivity, so any other activity throws
		// ClassCastException here.
		VKManager.getInstance().share(activity, ((FragmentActivity) activity).getSupportFragmentManager(), text,
				entity.getSharePictureUrl(), entity.getShareLinkName(), entity.getShareLinkUrl(), false,
				new VKShareCallback.VKShareListener() {
					@Override
					public void onComplete() {
						// Each result carries a new empty Bundle.
						entity.getEfunCallBack().onShareSuccess(new Bundle());
					}

					@Override
					public void onCancel() {
						// A cancel is reported as a share failure.
						entity.getEfunCallBack().onShareFail(new Bundle());
					}
				});
	}

	public void efunTrackingEvent(Activity activity, EfunTrackingEventEntity entity) {
		// Only the event's name reaches AdService.
		AdService.track(activity, entity.getEvent());
	}

	public void efunAdsWall(Activity activity, final EfunAdsWallEntity entity) {
		// The Runnable runs when the wall closes and forwards that to the entity's callback.
		AdService.showWall(activity, new Runnable() {
			@Override
			public void run() {
				entity.getEfunCallBack().webViewClosed();
			}
		});
	}

	/** The setting page: its one action logs out as efunLogout does, then calls the entity's callback. */
	public void efunSystemSetting(Activity activity, final EfunSettingEntity entity) {
		// One positive button; dismissing the dialog any other way does nothing.
		new AlertDialog.Builder(activity)
				.setTitle(EfunResourceUtil.findStringIdByName(activity, "efun_setting_title"))
				.setPositiveButton(EfunResourceUtil.findStringIdByName(activity, "efun_setting_logout"),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Uses the same private logout as efunLogout: flag, VK logout,
								// then callback.
								logout(entity.getEfunCallBack());
							}
						})
				.show();
	}
}
