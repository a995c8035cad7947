/*
 * Declares the listener that VKManager calls when a share dialog completes or is cancelled.
 */
package com.talnora.vk.callback;

public class VKShareCallback {
	
	public interface VKShareListener {
		public void onComplete();
		public void onCancel();
	}
	
}
