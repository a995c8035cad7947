/*
 * Adds the underline flag to the paint's existing flags and makes the view clickable, so it can
 * serve as a text link.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.TextView;

/** An underlined white text, used as a link. */
public class UnLineTextView extends TextView {

	public UnLineTextView(Context context) {
		super(context);
		setTextColor(Color.WHITE);
		getPaint().setFlags(getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		setClickable(true);
	}
}
