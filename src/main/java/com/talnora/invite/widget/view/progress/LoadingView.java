package com.talnora.invite.widget.view.progress;

import android.content.Context;
import android.view.View;

/** Shows and hides a page's loading view (the layout layout_loading) while its data loads. */
public class LoadingView {

	private View view;

	public LoadingView(Context context, View _view) {
		view = _view;
	}

	public void showLoading() {
		view.setVisibility(View.VISIBLE);
	}

	public void hideLoading() {
		view.setVisibility(View.GONE);
	}
}
