package com.talnora.invite.listener;

import android.content.Context;
import android.os.Handler;

import com.talnora.invite.entity.FullFriends;

/**
 * One listener slot, shared by the invite entry that sets it and the invite screen that calls it
 * once the player is signed in to VK.
 */
public class FbBindCallback {

	private FbBindCallbackListener listener;
	private static FbBindCallback callback;

	private FbBindCallback() {
	}

	public static FbBindCallback getInstance() {
		if (callback == null) {
			callback = new FbBindCallback();
		}
		return callback;
	}

	public FbBindCallbackListener getListener() {
		return listener;
	}

	public void setListener(FbBindCallbackListener _listener) {
		this.listener = _listener;
	}

	/** Binds the VK id to the player's uid and posts the outcome to the handler. */
	public interface FbBindCallbackListener {
		void bindWhenFbLoginSuccessful(Context ctx, Handler handler, String fbid, FullFriends fullFriend);
	}
}
