package com.talnora.invite.widget.view.leaderboard;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.talnora.invite.widget.view.ButtonView;

/** A row's action button (send a gift, claim a reward): the word and its background. */
public class SendGiftButtonView extends FrameLayout {

	private ButtonView btnView;

	public SendGiftButtonView(Context context) {
		super(context);
		int pad = (int) (4 * getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		btnView = new ButtonView(context);
		btnView.setTextColor(Color.BLACK);
		addView(btnView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public ButtonView getBtnView() {
		return btnView;
	}
}
