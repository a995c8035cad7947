package com.talnora.invite.utils;

import android.content.Context;

/** Sizes for this device's screen. */
public class DeviceUtils {

	/** Density-independent pixels to pixels, rounded. */
	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
