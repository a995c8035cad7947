/*
 * Lays out the agreement page in the frame's content column. A WebView five input rows tall sits
 * over a row in which the agree and cancel buttons split the width evenly. The class only builds
 * the views. Through the getters, callers load the web view and handle the two buttons and the
 * title bar's back button.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.talnora.os.constant.Constant;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;

/** The user agreement: a web view over an agree and a cancel button. */
public class UseragreementView extends BaseFrameLayout {

	private WebView webView;
	private BaseButtonView confirmBtn;
	private BaseButtonView cancelBtn;

	public UseragreementView(Context context) {
		super(context);
		int height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		webView = new WebView(mContext);
		// A fixed height of five rows, rather than wrap content, gives the WebView a set size
		// inside the frame's ScrollView.
		linearLayout.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height * 5));

		LinearLayout buttons = new LinearLayout(mContext);
		confirmBtn = button("efun_agree");
		cancelBtn = button("efun_cancel");
		// One LayoutParams object serves both buttons: zero width with equal weight splits the row
		// in half, with margins at the sides and top.
		params = new LinearLayout.LayoutParams(0, height, 1);
		params.setMargins(marginSize, marginSize, marginSize, 0);
		buttons.addView(confirmBtn, params);
		buttons.addView(cancelBtn, params);
		linearLayout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private BaseButtonView button(String name) {
		BaseButtonView button = new BaseButtonView(mContext);
		button.setContentName(name);
		button.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		// This must follow setContentName, because it looks up the string by that name.
		button.invalidateView();
		return button;
	}

	public WebView getWebView() {
		return webView;
	}

	public BaseButtonView getConfirmViewBtn() {
		return confirmBtn;
	}

	public BaseButtonView getCancelViewBtn() {
		return cancelBtn;
	}

	public BaseButtonView getfinishUserAgreemBtn() {
		return backViewBtn;
	}

	@Override
	protected boolean getLayoutContent() {
		return true;
	}

	@Override
	protected boolean getBackBtn() {
		return true;
	}

	@Override
	public String getTitleName() {
		return "efun_agreement_title";
	}
}
