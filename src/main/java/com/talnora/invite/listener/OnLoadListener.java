package com.talnora.invite.listener;

/** A page that shows its loading view while its data loads. */
public interface OnLoadListener {
	void onStartLoad();

	void onFinishLoad();
}
