package com.talnora.sdk.entrance.entity;

import com.talnora.web.ads.inter.EfunAdsWeb;

/** What EfunSDK.efunAdsWall takes: the callback that hears the ads wall close. */
public class EfunAdsWallEntity {

	private EfunAdsWeb.CloseCallBack efunCallBack;

	public EfunAdsWeb.CloseCallBack getEfunCallBack() {
		return efunCallBack;
	}

	public void setEfunCallBack(EfunAdsWeb.CloseCallBack efunCallBack) {
		this.efunCallBack = efunCallBack;
	}
}
