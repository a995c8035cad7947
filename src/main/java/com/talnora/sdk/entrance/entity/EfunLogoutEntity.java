package com.talnora.sdk.entrance.entity;

import com.talnora.os.uicallback.EfunUICallBack;

/** What EfunSDK.efunLogout takes: the callback that hears the logout. */
public class EfunLogoutEntity {

	private EfunUICallBack.EfunUiLogoutCallBack efunCallBack;

	public EfunUICallBack.EfunUiLogoutCallBack getEfunCallBack() {
		return efunCallBack;
	}

	public void setEfunCallBack(EfunUICallBack.EfunUiLogoutCallBack efunCallBack) {
		this.efunCallBack = efunCallBack;
	}
}
