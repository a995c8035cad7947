package com.talnora.vk.callback;

/**
 * The one shared slot for the VK login listener: VKManager.login fills it, and the SDK's new
 * token is handed to the listener in it.
 */
public class VKLoginCallback {

	private static final VKLoginCallback instance = new VKLoginCallback();

	private VKLoginListener mVKLoginListener;

	public static VKLoginCallback getInstance() {
		return instance;
	}

	public VKLoginListener getVKLoginListener() {
		return mVKLoginListener;
	}

	public void setVKLoginListener(VKLoginListener listener) {
		mVKLoginListener = listener;
	}

	public interface VKLoginListener {
		public void onLoginFinish(String userId);
	}
}
