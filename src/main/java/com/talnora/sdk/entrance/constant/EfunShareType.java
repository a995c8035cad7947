package com.talnora.sdk.entrance.constant;

/** Where a share goes: VK, through VKManager.share. */
public enum EfunShareType {
	SHARE_VK
}
