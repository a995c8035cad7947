package com.talnora.sdk.entrance.entity;

import com.talnora.os.uicallback.EfunUICallBack;

/** What EfunSDK.efunSystemSetting takes: the callback that hears the setting page's logout. */
public class EfunSettingEntity {

	private EfunUICallBack.EfunUiLogoutCallBack efunCallBack;

	public EfunUICallBack.EfunUiLogoutCallBack getEfunCallBack() {
		return efunCallBack;
	}

	public void setEfunCallBack(EfunUICallBack.EfunUiLogoutCallBack efunCallBack) {
		this.efunCallBack = efunCallBack;
	}
}
