package com.talnora.invite.widget.view.leaderboard;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A leaderboard row's rank, on a highlight for the top ranks. */
public class RankView extends TextView {

	private int highlight;

	public RankView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
	}

	/** Shows the drawable behind the rank. */
	public void setHighlight(int resId) {
		highlight = resId;
		setHighligtVisiable(true);
	}

	public void setHighligtVisiable(boolean visible) {
		setBackgroundResource(visible ? highlight : 0);
	}
}
