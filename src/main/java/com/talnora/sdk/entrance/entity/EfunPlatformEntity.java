package com.talnora.sdk.entrance.entity;

import com.talnora.os.uicallback.EfunUICallBack;

/**
 * What EfunSDK.efunPlatformByStatu takes: the status (1 shows the floating button, any other hides
 * it), the role the button carries, and the callback that hears the logout of the setting page
 * that a tap opens.
 */
public class EfunPlatformEntity extends EfunRoleEntity {

	private int platformStatu;
	private EfunUICallBack.EfunUiLogoutCallBack efunCallBack;

	public int getPlatformStatu() {
		return platformStatu;
	}

	public void setPlatformStatu(int platformStatu) {
		this.platformStatu = platformStatu;
	}

	public EfunUICallBack.EfunUiLogoutCallBack getEfunCallBack() {
		return efunCallBack;
	}

	public void setEfunCallBack(EfunUICallBack.EfunUiLogoutCallBack efunCallBack) {
		this.efunCallBack = efunCallBack;
	}
}
