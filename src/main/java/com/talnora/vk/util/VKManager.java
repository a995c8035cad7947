/*
 * Wraps the VK Android SDK behind a lazily created singleton. init registers SDK callbacks with an
 * app id taken from string resources, and the host Activity forwards onResume, onDestroy and
 * onActivityResult to VKUIHelper. login stores the caller's listener in the VKLoginCallback
 * singleton and starts authorization; the SDK's onReceiveNewToken callback later reads that
 * listener to report the user id. share shares at once when a session can be woken, and otherwise
 * logs in first and shares from the login listener. Profile, friend and message calls go through
 * VKRequest, except requestUserById, which runs UserCmd and parses its response with VKDataUtil.
 */
package com.talnora.vk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.talnora.core.task.EfunCommandAsyncTask;
import com.talnora.core.task.EfunCommandCallBack;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.vk.callback.VKLoginCallback;
import com.talnora.vk.callback.VKRequestCallback;
import com.talnora.vk.callback.VKShareCallback;
import com.talnora.vk.entity.VKShareParam;
import com.talnora.vk.entity.VKUser;
import com.talnora.vk.task.cmd.UserCmd;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKSdkListener;
import com.vk.sdk.VKUIHelper;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.model.VKApiPhoto;
import com.vk.sdk.api.model.VKPhotoArray;
import com.vk.sdk.api.photo.VKImageParameters;
import com.vk.sdk.api.photo.VKUploadImage;
import com.vk.sdk.dialogs.VKShareDialog;
import com.vk.sdk.util.VKUtil;

public class VKManager {

	/**
	 * These permissions are requested on every authorize call, including the re-authorization
	 * after a token expires.
	 */
	private static final String[] sMyScope = new String[] {
			"friends",
			"messages",
			"photos"
	};

	private static VKManager mInstance = null;

	/**
	 * Creates the single instance on the first call, without any locking.
	 */
	public static VKManager getInstance() {
		if (mInstance == null) {
			mInstance = new VKManager();
		}
		return mInstance;
	}

	/**
	 * Registers the listener below and the app id from the efun_vk_app_id string resource. The
	 * listener's onReceiveNewToken is what completes both login and the deferred share.
	 */
	public void init(final Activity cxt) {
		VKUIHelper.onCreate(cxt);
		VKSdk.initialize(new VKSdkListener() {

			@Override
			public void onTokenExpired(VKAccessToken expiredToken) {
				VKLogUtil.logD("onTokenExpired", "userId:" + expiredToken.userId);
				// An expired token starts authorization again with the same scope. This uses the
				// one-argument overload rather than the flags that login passes.
				VKSdk.authorize(sMyScope);
			}

			@Override
			public void onCaptchaError(VKError captchaError) {
				VKLogUtil.logD("onCaptchaError", "errorMessage:" + captchaError.errorMessage);
			}

			@Override
			public void onAccessDenied(VKError authorizationError) {
				VKLogUtil.logD("onAccessDenied", 
						"errorCode:" + authorizationError.errorCode + 
						";errorReason:" + authorizationError.errorReason + 
						";errorMessage:" + authorizationError.errorMessage);
			}

			@Override
			public void onReceiveNewToken(VKAccessToken newToken) {
				super.onReceiveNewToken(newToken);
				VKLogUtil.logD("onReceiveNewToken", "userId:" + newToken.userId);
				// Reads the listener that login stored. A null listener means a new token is only
				// logged.
				VKLoginCallback.VKLoginListener listener = VKLoginCallback.getInstance().getVKLoginListener();
				if (listener != null) {
					listener.onLoginFinish(newToken.userId);
				}
			}

			@Override
			public void onAcceptUserToken(VKAccessToken token) {
				super.onAcceptUserToken(token);
				VKLogUtil.logD("onAcceptUserToken", "userId:" + token.userId);
			}

		}, EfunResourceUtil.findStringByName(cxt, "efun_vk_app_id"));
	}

	public void login(VKLoginCallback.VKLoginListener listener) {
		VKLogUtil.logD("vklogin");
		// The listener is stored before authorizing so that the onReceiveNewToken callback in init
		// can find it.
		VKLoginCallback.getInstance().setVKLoginListener(listener);
		VKSdk.authorize(sMyScope, true, false);
	}

	public void logout() {
		if (VKSdk.isLoggedIn()) {
			VKLogUtil.logD("vklogout");
			VKSdk.logout();
		}
	}

	public String[] getFingerprint(Context cxt) {
		VKLogUtil.logD("vkgetFingerprint");
		// Returns the signing-certificate fingerprints that VKUtil computes for this app's own
		// package.
		return VKUtil.getCertificateFingerprint(cxt, cxt.getPackageName());
	}

	public void share(final Context cxt, final FragmentManager fragmentManager, final String content, final String picture, final String linkTitle, final String linkUrl, final boolean isUploadedPhotos,
			final VKShareCallback.VKShareListener listener) {

		// When no session can be woken, the share starts only after a new token arrives through
		// onReceiveNewToken. If authorization is denied, onAccessDenied only logs, so the share
		// listener gets neither onComplete nor onCancel.
		if (VKSdk.wakeUpSession()) {
			VKLogUtil.logD("share-wakeUpSession:", "true");
			VKShareParam shareParam = getShareParam(cxt, content, picture, linkTitle, linkUrl, isUploadedPhotos);
			gotoShare(cxt, fragmentManager, shareParam, listener);
		}else {
			VKLogUtil.logD("share-wakeUpSession:", "false");
			login(new VKLoginCallback.VKLoginListener() {
				@Override
				public void onLoginFinish(String userId) {
					VKShareParam shareParam = getShareParam(cxt, content, picture, linkTitle, linkUrl, isUploadedPhotos);
					gotoShare(cxt, fragmentManager, shareParam, listener);
				}
			});
		}
	}
	
	/**
	 * Packs the share arguments into one VKShareParam so that both branches of share hand the same
	 * kind of object to gotoShare.
	 */
	private VKShareParam getShareParam(Context cxt, String content, String picture, String linkTitle, String linkUrl, boolean isUploadedPhotos) {
		VKShareParam shareParam = new VKShareParam();
		shareParam.setContent(content);
		shareParam.setPicture(picture);
		shareParam.setLinkTitle(linkTitle);
		shareParam.setLinkUrl(linkUrl);
		shareParam.setUploadedPhotos(isUploadedPhotos);
		
		return shareParam;
	}
	
	private void gotoShare(Context cxt, FragmentManager fragmentManager, VKShareParam shareParam, final VKShareCallback.VKShareListener listener) {

		VKShareDialog dialog = new VKShareDialog();
		
		String content = shareParam.getContent();
		String picture = shareParam.getPicture();
		String linkTitle = shareParam.getLinkTitle();
		String linkUrl = shareParam.getLinkUrl();
		boolean isUploadedPhotos = shareParam.isUploadedPhotos();

		VKLogUtil.logD("share_params:", 
				"content:" + content + 
				"  picture:" + picture + 
				"  linkTitle:" + linkTitle + 
				"  linkUrl:" + linkUrl +
				"  isUploadedPhotos:" + isUploadedPhotos);

		// content and picture must be non-null, because isEmpty is called on them directly. An
		// empty string leaves that part out of the dialog.
		if (!content.isEmpty()) {
			dialog.setText(content);
		}

		if (!picture.isEmpty()) {
			// picture is a drawable resource name, not a URL. It is resolved to a resource id, and
			// the drawable must be a BitmapDrawable or the cast throws.
			final Bitmap tmpBmp = ((BitmapDrawable) cxt.getResources().getDrawable(
					EfunResourceUtil.findDrawableIdByName(cxt, picture))).getBitmap();
			dialog.setAttachmentImages(new VKUploadImage[] { new VKUploadImage(tmpBmp, VKImageParameters.pngImage()) });
		}

		// The link is attached whatever linkTitle and linkUrl hold, including empty values.
		dialog.setAttachmentLink(linkTitle, linkUrl);
		
		if (isUploadedPhotos) {
			VKPhotoArray array = new VKPhotoArray();
			// When isUploadedPhotos is set, the dialog gets this one fixed, already uploaded photo
			// id rather than anything the caller supplies.
			VKApiPhoto photo = new VKApiPhoto("photo-47200925_314622346");
			array.add(photo);
			dialog.setUploadedPhotos(array);
		}

		// Maps the dialog's outcome onto the caller's VKShareListener; the post id is only logged.
		dialog.setShareDialogListener(new VKShareDialog.VKShareDialogListener() {

			@Override
			public void onVkShareComplete(int postId) {
				VKLogUtil.logD("postId:", postId + "");
				if (listener != null) {
					listener.onComplete();
				}
			}

			@Override
			public void onVkShareCancel() {
				if (listener != null) {
					listener.onCancel();
				}
			}

		});

		dialog.show(fragmentManager, "VK_SHARE_DIALOG");

	}

	public void requestMine(VKRequest.VKRequestListener listener) {
		VKLogUtil.logD("requestMine");
		// The result reaches the caller's VKRequestListener. The fields requested match the ones
		// VKDataUtil.parseUserInfo reads.
		VKRequest request = VKApi.users().get(VKParameters.from("fields", "id,first_name,photo_50"));
		request.executeWithListener(listener);
	}

	public void requestFriendsId(VKRequest.VKRequestListener listener) {
		VKLogUtil.logD("requestFriendsId");
		// Requests only the id field. VKDataUtil.parseAllFriendId reads this shape, an object
		// holding an "items" array.
		VKRequest request = VKApi.friends().get(VKParameters.from("fields", "id"));
		request.executeWithListener(listener);
	}

	public void requestFriends(VKRequest.VKRequestListener listener) {
		VKLogUtil.logD("requestFriends");
		VKRequest request = VKApi.friends().get(VKParameters.from("fields", "id,first_name,photo_50"));
		request.executeWithListener(listener);
	}

	// Only one user lookup runs at a time; further calls are ignored until it finishes
	private boolean isRequesting = false;

	public void requestUserById(Context context, String uid, final VKRequestCallback.EfunVKRequestListener listener) {
		// A call made while another lookup is in flight returns without ever invoking its
		// listener.
		if (!isRequesting) {
			isRequesting = true;
			VKLogUtil.logD("requestUserById");
			final EfunCommand userCmd = new UserCmd(uid);
			userCmd.setShowProgress(false);
			userCmd.setCallback(new EfunCommandCallBack() {

				@Override
				public void cmdCallBack(EfunCommand command) {
					VKUser user = VKDataUtil.parseUserInfo(command.getResponse());
					if (user != null) {
						if (listener != null) {
							listener.onComplete(user);
						}
					}else if (listener != null) {
						listener.onFail();
					}
					// The flag is cleared only inside this callback, so if the command never calls
					// back, every later requestUserById is ignored.
					isRequesting = false;
				}
			});
			new EfunCommandAsyncTask(context, userCmd).asyncExcute();
		}
	}

	public void sendMsg(String uids, String msg, VKRequest.VKRequestListener listener) {
		VKLogUtil.logD("sendMsg");
		// If either uids or msg is empty, nothing is sent and the listener is never called.
		// Otherwise uids is passed unchanged as user_ids.
		if (!TextUtils.isEmpty(uids) && !TextUtils.isEmpty(msg)) {
			VKRequest request = new VKRequest("messages.send", VKParameters.from("user_ids", uids, "message", msg));
			request.executeWithListener(listener);
		}
	}

	public void onResume(Activity cxt) {
		VKLogUtil.logD("onResume", "");
		// Forwards the host Activity's resume to VKUIHelper, which init already told about
		// creation through onCreate.
		VKUIHelper.onResume(cxt);
	}
	
	public void onDestroy(Activity cxt){
		VKLogUtil.logD("onDestroy", "");
		VKUIHelper.onDestroy(cxt);
	}

	public void onActivityResult(Activity cxt, int requestCode, int resultCode, Intent data) {
		VKLogUtil.logD("onActivityResult", "");
		// Passes every activity result to VKUIHelper unfiltered, leaving the SDK to pick out the
		// results that belong to it.
		VKUIHelper.onActivityResult(cxt, requestCode, resultCode, data);
	}

}
