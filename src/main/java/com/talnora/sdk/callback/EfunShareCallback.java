package com.talnora.sdk.callback;

import android.os.Bundle;

/** Hears how a share ended. */
public interface EfunShareCallback {
	public void onShareSuccess(Bundle bundle);

	public void onShareFail(Bundle bundle);
}
