package com.talnora.invite.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A word on a background: the invite screen's tabs, buttons and the leaderboard's cells. */
public class ButtonView extends TextView {

	public ButtonView(Context context) {
		this(context, null);
	}

	public ButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}
}
