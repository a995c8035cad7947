/*
 * Builds one leaderboard row in code as a horizontal strip of six columns. It exposes the child
 * views as public fields, plus setters that forward text, size, color and highlight to the rank.
 * Widths come from weights out of 10: rank 1, photo 1, and server, level, power and send-gift 2
 * each. So the rank takes a tenth of the row's width.
 */
package com.talnora.invite.widget.view.leaderboard;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnora.invite.widget.view.ButtonView;

/**
 * A leaderboard row: rank, photo, server, level, power and the send-gift button, which stays
 * hidden until the list shows it.
 */
public class FriendTagView extends LinearLayout {

	public RankView rankView;
	public ImageView iv_photo;
	public ButtonView serverid;
	public ButtonView level;
	public ButtonView power;
	public SendGiftButtonView sendgift;

	public FriendTagView(Context context) {
		this(context, null);
	}

	public FriendTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(Color.rgb(0x33, 0x3A, 0x45));
		rankView = new RankView(context);
		addView(rankView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		iv_photo = new ImageView(context);
		iv_photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addView(iv_photo, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		// cell() adds each view as soon as it is made, so the order of these three calls fixes the
		// column order: server, level, power, between the photo and the button.
		serverid = cell(context);
		level = cell(context);
		power = cell(context);
		sendgift = new SendGiftButtonView(context);
		// INVISIBLE rather than GONE keeps the button's share of width, so the columns still line
		// up in rows that don't show it.
		sendgift.setVisibility(View.INVISIBLE);
		addView(sendgift, new LayoutParams(0, LayoutParams.MATCH_PARENT, 2));
	}

	private ButtonView cell(Context context) {
		ButtonView cell = new ButtonView(context);
		cell.setTextColor(Color.WHITE);
		addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2));
		return cell;
	}

	public void setRankViewText(String text) {
		rankView.setText(text);
	}

	public void setRankViewTextSize(float size) {
		rankView.setTextSize(size);
	}

	public void setRankViewTextColor(int color) {
		rankView.setTextColor(color);
	}

	public void setRankViewHighlight(int resId) {
		rankView.setHighlight(resId);
	}

	/**
	 * False clears the rank's background by setting resource 0. True restores the drawable last
	 * given to setRankViewHighlight, or no background if none was ever given, since the stored id
	 * starts at 0.
	 */
	public void setRankViewHighlightVisible(boolean visible) {
		rankView.setHighligtVisiable(visible);
	}

	public void setFriendServerid(String text) {
		serverid.setText(text);
	}

	public void setFriendLevel(String text) {
		level.setText(text);
	}

	public void setFriendPower(String text) {
		power.setText(text);
	}
}
