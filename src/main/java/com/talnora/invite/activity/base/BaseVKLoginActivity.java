package com.talnora.invite.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;

import com.talnora.vk.callback.VKLoginCallback;
import com.talnora.vk.util.VKManager;

/**
 * A screen that signs in to VK when it opens. It knows the window's width, height and
 * orientation before the subclass lays itself out in _setContentView(), and hands the signed-in
 * VK user id to onVKLoginSuccess.
 */
public abstract class BaseVKLoginActivity extends FragmentActivity {

	protected int mWidth;
	protected int mHeight;
	protected int mOrientation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		mWidth = dm.widthPixels;
		mHeight = dm.heightPixels;
		mOrientation = getResources().getConfiguration().orientation;
		_setContentView();
		VKManager.getInstance().init(this);
		vkLogin();
	}

	/** Signs in to VK; the user id reaches onVKLoginSuccess once VK answers. */
	protected void vkLogin() {
		VKManager.getInstance().login(new VKLoginCallback.VKLoginListener() {
			@Override
			public void onLoginFinish(String userId) {
				onVKLoginSuccess(userId);
			}
		});
	}

	protected abstract void _setContentView();

	protected abstract void onVKLoginSuccess(String vkUid);

	@Override
	protected void onResume() {
		super.onResume();
		VKManager.getInstance().onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		VKManager.getInstance().onDestroy(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		VKManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}
}
