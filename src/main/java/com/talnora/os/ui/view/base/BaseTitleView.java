package com.talnora.os.ui.view.base;

import android.content.Context;
import android.widget.RelativeLayout;

/** A page's title bar: a back button on the left, the title in the middle, a set button on the right if wanted. */
public abstract class BaseTitleView extends RelativeLayout {

	private final BaseButtonView backBtn;

	public BaseTitleView(Context context) {
		super(context);
		backBtn = button(context, "efun_ui_back", getBackSize(), ALIGN_PARENT_LEFT);
		BaseButtonView title = new BaseButtonView(context);
		title.setContentName(titleName());
		title.invalidateView();
		LayoutParams params = new LayoutParams(getTitleSize()[0], getTitleSize()[1]);
		params.addRule(CENTER_IN_PARENT);
		addView(title, params);
		if (hasSetButton()) {
			button(context, "efun_ui_set", getSetSize(), ALIGN_PARENT_RIGHT);
		}
	}

	private BaseButtonView button(Context context, String name, int[] size, int rule) {
		BaseButtonView button = new BaseButtonView(context);
		button.setContentName(name);
		button.setImagetoNull("");
		button.invalidateView();
		LayoutParams params = new LayoutParams(size[0], size[1]);
		params.addRule(rule);
		params.addRule(CENTER_VERTICAL);
		addView(button, params);
		return button;
	}

	/** The name of the title's string. */
	public abstract String titleName();

	public abstract int[] getTitleSize();

	public abstract int[] getBackSize();

	public abstract int[] getSetSize();

	public abstract boolean hasSetButton();

	public BaseButtonView getBackBtn() {
		return backBtn;
	}
}
