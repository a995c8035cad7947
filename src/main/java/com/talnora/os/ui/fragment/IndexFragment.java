/*
 * The entry screen offers account login, guest play and Facebook, Twitter, Google and VK login.
 * Each path ends by building an SdkManager.Request with a login type and passing it to
 * mManager.sdkRequest. Facebook and Google run in activities started for a result, and their ids
 * come back through onActivityResult. Twitter and VK deliver ids through callbacks. The VK manager
 * also gets this fragment's resume and destroy events.
 */
package com.talnora.os.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.talnora.core.db.EfunDatabase;
import com.talnora.googleplus.GooglePlusUtils;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.FacebookActivity;
import com.talnora.os.ui.GooglePlusLoginActivity;
import com.talnora.os.ui.view.IndexView;
import com.talnora.twitter.plugin.TwitterApp;
import com.talnora.twitter.plugin.TwitterPluginImpl;
import com.talnora.vk.callback.VKLoginCallback;
import com.talnora.vk.util.VKManager;

/**
 * 首页界面
 */
public class IndexFragment extends BaseFragment {
	// ui
	private IndexView mLoginView;
	/**
	 * Fetched once when the fragment is created and used only by the Twitter click branch.
	 */
	private TwitterPluginImpl twitter = TwitterPluginImpl.get();

	@Override
	protected View getContentView() {
		return new IndexView(mContext);
	}

	@Override
	protected void initViews() {

		// mView holds the view that getContentView returned, so this cast holds only while that
		// method returns an IndexView.
		mLoginView = (IndexView) mView;
	}

	@Override
	protected void initDatas() {

	}

	@Override
	protected void initListeners() {
		// The account login and guest play buttons always get listeners. Their on/off switches are
		// checked in onClick instead.
		mLoginView.getLoginBtn().setOnClickListener(this);
		mLoginView.getPlayNow().setOnClickListener(this);
		// Each third-party button gets a click listener only when the login config enables it for
		// this platform, version and package, login is open by time, and its order value is
		// non-null, as IndexView builds it. Otherwise, tapping that button does nothing here.
		if (EfunLoginUtil.getInstance().isFbLoginOpen(appPlatform, version, packageName)
				&& EfunLoginUtil.getInstance().getIsLoginOpen() && null != EfunLoginUtil.getInstance().fbOrder) {
			mLoginView.getFacebookBtn().setOnClickListener(this);
		}
		if (EfunLoginUtil.getInstance().isTwitterLogin(appPlatform, version, packageName)
				&& EfunLoginUtil.getInstance().getIsLoginOpen() && null != EfunLoginUtil.getInstance().twitterOrder) {
			mLoginView.getTwitter().setOnClickListener(this);
		}
		if (EfunLoginUtil.getInstance().isGoogleLogin(appPlatform, version, packageName)
				&& EfunLoginUtil.getInstance().getIsLoginOpen() && null != EfunLoginUtil.getInstance().googleOrder) {
			mLoginView.getGoogleBtn().setOnClickListener(this);
		}
		if (EfunLoginUtil.getInstance().isVKLogin(appPlatform, version, packageName)
				&& EfunLoginUtil.getInstance().getIsLoginOpen() && null != EfunLoginUtil.getInstance().vkOrder) {
			mLoginView.getVK().setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// loginBtn登录按钮的点击事件
		if (v == mLoginView.getLoginBtn()) {
			// Both the global login switch and the per-platform, version and package check must
			// pass. Otherwise a short "feature closed" toast is shown and no screen opens.
			if (EfunLoginUtil.getInstance().getIsLoginOpen()
					&& EfunLoginUtil.getInstance().isLoginOpen(appPlatform, version, packageName)) {
				startFragment(new LoginFragment(), "LOGIN"); // 启动登陆页面
			} else {
				Toast.makeText(mContext, "此功能已关闭", Toast.LENGTH_SHORT).show();
			}
			// Facebook登录按钮的点击事件
		} else if (v == mLoginView.getFacebookBtn()) {
			// The request code 4031 is never checked later. onActivityResult picks its branch by
			// result code alone, so a Facebook login is recognised when FacebookActivity returns
			// result code 1002.
			startActivityForResult(new Intent(mContext, FacebookActivity.class), 4031); // 启动Facebook登陆界面
		}
		// loginBtn非注册登录event
		else if (v == mLoginView.getPlayNow()) {
			// Guest play needs both the global login switch and the mac-login switch. The request
			// is sent with no content values.
			if (EfunLoginUtil.getInstance().getIsLoginOpen()
					&& EfunLoginUtil.getInstance().isMacLogin(appPlatform, version, packageName)) {
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_LOGIN_MAC);
				mManager.sdkRequest(mContext, request);
			} else {
				Toast.makeText(mContext, "此功能已关闭", Toast.LENGTH_SHORT).show();
			}
		}
		// Google登录按钮的点击事件
		else if (v == mLoginView.getGoogleBtn()) {
			startActivityForResult(new Intent(mContext, GooglePlusLoginActivity.class), 4032); // 启动Google+登陆页面
		}
		// Twitter登陆
		else if (v == mLoginView.getTwitter()) {
			// The plugin reports either an error message or the Twitter id. On error, the message
			// is shown with a failure suffix and no request is sent.
			twitter.TwitterLogin(mContext, new TwitterApp.TwDialogListener() {

				@Override
				public void onError(String error) {
					Toast.makeText(mContext, error + "登陆失败", Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onComplete(String twitterId) {
					String[] value = { twitterId };
					// The Twitter id is saved in Efun.db under "efuntwitterid" before the request is
					// sent with that id as its only value.
					EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "efuntwitterid", twitterId);
					SdkManager.Request request = new SdkManager.Request();
					request.setRequestType(SdkManager.Request.REQUEST_LOGIN_TWITTER);
					request.setContentValues(value);
					mManager.sdkRequest(mContext, request);
				}
			});
		}
		// vk登陆
		else if (v == mLoginView.getVK()) {
			// Only onLoginFinish is handled here, so no toast or request follows a VK login that
			// never finishes.
			VKManager.getInstance().login(new VKLoginCallback.VKLoginListener() {
				@Override
				public void onLoginFinish(String userId) {
					String[] value = { userId };
					// The VK id is saved in Efun.db under "efunvkid" before the request is sent with
					// that id as its only value.
					EfunDatabase.saveSimpleInfo(mContext, "Efun.db", "efunvkid", userId);
					SdkManager.Request request = new SdkManager.Request();
					request.setRequestType(SdkManager.Request.REQUEST_LOGIN_VK);
					request.setContentValues(value);
					mManager.sdkRequest(mContext, request);
				}
			});
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result code of 1002 reads the id from the "data" extra. A null or empty id sends
		// nothing.
		if (resultCode == 1002) {
			String facebookId = data.getStringExtra("data"); // 读取Intent中的数据
			if (null != facebookId && !"".equals(facebookId)) {
				String[] value = { facebookId };
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_LOGIN_FACEBOOK);
				request.setContentValues(value);
				mManager.sdkRequest(mContext, request);
			}
		}
		// Google登陆返回成功
		if (resultCode == GooglePlusUtils.MESSAGE_GOOGLEPLUSE_SUCCESSED) {
			String id = data.getStringExtra("id");
			Log.d("msj", "google+ id: " + id);
			if (!TextUtils.isEmpty(id)) {
				String[] value = { id };
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_LOGIN_GOOGLE);
				request.setContentValues(value);
				mManager.sdkRequest(mContext, request);
			}
			// Google登陆失败
		} else if (resultCode == GooglePlusUtils.ERROR_GOOGLEPLUSE_SIGNIN_FAILED) {
			Log.d("msj", "login failed");
		} else if (resultCode == GooglePlusUtils.ERROR_GOOGLESERVICE_UNAVAILABLE) {
			Log.d("msj", "google service unsupport");
		} else if (resultCode == GooglePlusUtils.ERROR_GOOGLEPLUSE_UNAUTHORIZED) {
			Log.d("msj", "google app unauthorized");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// mContext must be the hosting Activity for this cast to succeed. onDestroy below makes
		// the same cast when it forwards its event.
		VKManager.getInstance().onResume((Activity) mContext);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		VKManager.getInstance().onDestroy((Activity) mContext);
	}

}
