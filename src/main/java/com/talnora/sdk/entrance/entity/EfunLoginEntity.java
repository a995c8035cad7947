package com.talnora.sdk.entrance.entity;

import com.talnora.platform.login.comm.callback.OnEfunLoginListener;

/** What EfunSDK.efunLogin takes: the listener that hears the login page's result. */
public class EfunLoginEntity {

	private OnEfunLoginListener efunCallBack;

	public OnEfunLoginListener getEfunCallBack() {
		return efunCallBack;
	}

	public void setEfunCallBack(OnEfunLoginListener efunCallBack) {
		this.efunCallBack = efunCallBack;
	}
}
