/*
 * Lazily created singleton that holds one FbInviteFeedListener; each setListener call replaces the
 * previous one, and getListener returns null until one is set.
 */
package com.talnora.invite.listener;

import android.content.Context;

public class FbInviteFeedCallback {
	
	private FbInviteFeedListener listener;
	private static FbInviteFeedCallback callback;
	
	
	public FbInviteFeedListener getListener() {
		return listener;
	}

	public void setListener(FbInviteFeedListener _listener) {
		this.listener = _listener;
	}
	

	private FbInviteFeedCallback(){
		
	}
	
	public static FbInviteFeedCallback getInstance(){
		if(callback == null){
			callback = new FbInviteFeedCallback();
		}
		return callback;
	}
	public interface FbInviteFeedListener{
		void onSuccess(Context ctx);
		void onFail(Context ctx);
	}
}
