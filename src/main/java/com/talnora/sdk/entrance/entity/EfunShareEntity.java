/*
 * Carries one share request to EfunSDK.efunShare. efunShare joins caption and description into the
 * post text and passes picture, link name and link URL to VKManager.share. The result returns
 * through the EfunShareCallback: completion as success and cancel as failure, each with an empty
 * Bundle.
 */
package com.talnora.sdk.entrance.entity;

import com.talnora.sdk.callback.EfunShareCallback;
import com.talnora.sdk.entrance.constant.EfunShareType;

/**
 * What EfunSDK.efunShare takes: where to share, the post's parts (the picture is a drawable's
 * name, as VKManager.share reads it) and the callback that hears the result.
 */
public class EfunShareEntity {

	private EfunShareType shareType;
	private String shareLinkUrl;
	/**
	 * Holds a name such as "efun_ui_logo" in the tests, not a URL.
	 */
	private String sharePictureUrl;
	private String shareLinkName;
	/**
	 * Optional: when empty or null, efunShare sends the description alone; otherwise it sends the
	 * caption, a newline, then the description.
	 */
	private String shareCaption;
	private String shareDescrition;
	private EfunShareCallback efunCallBack;

	public void setShareType(EfunShareType shareType) {
		this.shareType = shareType;
	}

	public String getShareLinkUrl() {
		return shareLinkUrl;
	}

	public void setShareLinkUrl(String shareLinkUrl) {
		this.shareLinkUrl = shareLinkUrl;
	}

	public String getSharePictureUrl() {
		return sharePictureUrl;
	}

	public void setSharePictureUrl(String sharePictureUrl) {
		this.sharePictureUrl = sharePictureUrl;
	}

	public String getShareLinkName() {
		return shareLinkName;
	}

	public void setShareLinkName(String shareLinkName) {
		this.shareLinkName = shareLinkName;
	}

	public String getShareCaption() {
		return shareCaption;
	}

	public void setShareCaption(String shareCaption) {
		this.shareCaption = shareCaption;
	}

	public String getShareDescrition() {
		return shareDescrition;
	}

	public void setShareDescrition(String shareDescrition) {
		this.shareDescrition = shareDescrition;
	}

	public EfunShareCallback getEfunCallBack() {
		return efunCallBack;
	}

	public void setEfunCallBack(EfunShareCallback efunCallBack) {
		this.efunCallBack = efunCallBack;
	}
}
