/*
 * Adapts IOnResultListener so that every result Bundle the SDK delivers reaches native code
 * through NativeAdapter.onResult(Bundle).
 */
package net.privetix.mvp.sdk.nativ;

import android.os.Bundle;

import net.privetix.mvp.sdk.api.IOnResultListener;

class ResultCallback implements IOnResultListener {
	final NativeAdapter.MessageHandler handler;

	ResultCallback(NativeAdapter.MessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onResult(Bundle bundle) {
		NativeAdapter.onResult(bundle);
	}
}
