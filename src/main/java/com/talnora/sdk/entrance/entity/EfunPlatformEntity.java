package com.talnora.sdk.entrance.entity;

/**
 * What EfunSDK.efunPlatformByStatu takes: the status (1 shows the floating button, any other hides
 * it) and the role the button carries.
 */
public class EfunPlatformEntity extends EfunRoleEntity {

	private int platformStatu;

	public int getPlatformStatu() {
		return platformStatu;
	}

	public void setPlatformStatu(int platformStatu) {
		this.platformStatu = platformStatu;
	}
}
