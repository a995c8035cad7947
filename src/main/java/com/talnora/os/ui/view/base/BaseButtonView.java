package com.talnora.os.ui.view.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * A button whose content is named: its word is the string of that name; an image button
 * (setImagetoNull) also shows the drawable of that name, and a right-hand icon (setRightSize)
 * shows it at the given size. invalidateView applies them.
 */
public class BaseButtonView extends TextView {

	private String contentName;
	private String imageText;
	private boolean image;
	private int[] rightSize;

	public BaseButtonView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setClickable(true);
	}

	public void setContentName(String contentName) {
		this.contentName = contentName;
	}

	/** Makes this an image button; the word is shown when no string names its content. */
	public void setImagetoNull(String text) {
		image = true;
		imageText = text;
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
	}

	public void setRightSize(int[] rightSize) {
		this.rightSize = rightSize;
	}

	public void invalidateView() {
		int drawable = EfunResourceUtil.findDrawableIdByName(getContext(), contentName);
		String text = EfunResourceUtil.findStringByName(getContext(), contentName);
		setText(text.length() == 0 && image ? imageText : text);
		if (image && drawable != 0) {
			setBackgroundResource(drawable);
		}
		if (rightSize != null && drawable != 0) {
			Drawable icon = getResources().getDrawable(drawable);
			icon.setBounds(0, 0, rightSize[0], rightSize[1]);
			setCompoundDrawables(null, null, icon, null);
		}
		invalidate();
	}
}
