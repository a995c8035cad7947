package com.talnora.core.callback;

import android.os.Bundle;

/** Hears how a payment ended; the bundle carries the billing answer. */
public interface EfunPayCallBack {
	public void onPaySuccess(Bundle bundle);

	public void onPayFailure(Bundle bundle);
}
