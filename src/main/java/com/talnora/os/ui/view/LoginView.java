/*
 * Builds the account login form in the frame's content column: a two-field input box, a row of two
 * text links, and a login button, all centred and the same width. The constructor only creates the
 * views. Callers reach them through the getters, as AccountManagerFragment does to fill in the
 * account field.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.talnora.os.constant.Constant;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseInputView;

/**
 * The account login form: account and password, links to the account manager and to register,
 * and the login button.
 */
public class LoginView extends BaseFrameLayout {

	private BaseInputView mInputLayoutView;
	private UnLineTextView userManagerView;
	private UnLineTextView registerView;
	private BaseButtonView loginBtn;

	public LoginView(Context context) {
		super(context);
		// One input row's height. For instance, a share of 0.08 on a 1920-pixel screen gives 153
		// pixels.
		int height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		// Portrait fills the column; landscape fixes the width at eight row heights, so 153 gives
		// 1224 pixels.
		int width = isPortrait ? ViewGroup.LayoutParams.MATCH_PARENT : height * 8;

		mInputLayoutView = new BaseInputView(mContext) {
			@Override
			public int[] setInputImeOptions() {
				// The arrays are read by field index: field 0, the account, gets Next to move on
				// to field 1, the password, which gets Done.
				return new int[] { EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE };
			}

			@Override
			public String[] setInputHints() {
				return new String[] { "hint_account", "hint_password" };
			}

			@Override
			public boolean[] passwordTypes() {
				return new boolean[] { false, true };
			}

			@Override
			public int inputNums() {
				// This must not exceed any array's length above, because BaseInputView indexes
				// each of them up to this count.
				return 2;
			}

			@Override
			public String inputBackground() {
				return "efun_ui_input_2_bg";
			}
		};
		// Twice a row height, because BaseInputView gives each of its two fields an equal share of
		// the height.
		params = new LinearLayout.LayoutParams(width, height * 2);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.setMargins(0, height / 2, 0, 0);
		linearLayout.addView(mInputLayoutView, params);

		LinearLayout links = new LinearLayout(mContext);
		userManagerView = new UnLineTextView(mContext);
		userManagerView.setText(createString("efun_account_manager"));
		// Zero width with weight 1 lets the account-manager link take the free space, which pushes
		// the register link to the right.
		links.addView(userManagerView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		registerView = new UnLineTextView(mContext);
		registerView.setText(createString("button_register_btn"));
		links.addView(registerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		params.setMargins(0, marginSize, 0, marginSize);
		linearLayout.addView(links, params);

		loginBtn = new BaseButtonView(mContext);
		loginBtn.setContentName("button_login_btn");
		loginBtn.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		// This resolves the content name into the button's text. The background set above is kept
		// because this is not an image button.
		loginBtn.invalidateView();
		params = new LinearLayout.LayoutParams(width, height);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		linearLayout.addView(loginBtn, params);
	}

	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}

	public UnLineTextView getUserManagerView() {
		return userManagerView;
	}

	public UnLineTextView getResgiterButtonView() {
		return registerView;
	}

	public BaseButtonView getLoginButtonView() {
		return loginBtn;
	}

	/**
	 * This back button exists only because getLayoutContent() returns true.
	 */
	public BaseButtonView getfinishLoginBtn() {
		return backViewBtn;
	}

	/**
	 * Returns true so BaseFrameLayout builds the title bar and the linearLayout this constructor
	 * fills. It is called from the super constructor before this class's fields are set, so it
	 * must not read them.
	 */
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
		return "button_login_btn";
	}
}
