package com.talnora.vk.callback;

import com.talnora.vk.entity.VKUser;

public class VKRequestCallback {

	/**
	 * onComplete follows a user found, onFail a lookup that gave no user.
	 */
	public interface EfunVKRequestListener {
		public void onComplete(VKUser user);
		public void onFail();
	}
}
