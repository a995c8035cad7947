/*
 * Builds the account registration screen: a four-field input block, a right-aligned agreement row
 * with a checkbox image and agreement text, and a register button, stacked into the inherited
 * linearLayout in that order. All sizes come from one input-item height derived from mHeight and
 * index. Portrait stretches rows to full width, while landscape fixes them at eight item heights
 * and centres them. getTitleView supplies the title bar sizes, and the getters expose the views so
 * callers can attach behaviour.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnora.os.constant.Constant;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseInputView;
import com.talnora.os.ui.view.base.BaseTitleView;

public class RegisterView extends BaseFrameLayout {
	
	private RelativeLayout.LayoutParams layoutParams;
	private BaseInputView mInputLayoutView;
	private BaseButtonView mRegisterBtn;
	private BaseButtonView baseButton;
	private ImageView checkBox;
	private TextView textView;
	public RegisterView(Context context) {
		super(context);
		init();
	}

	public RegisterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		int height;
		height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		
		mInputLayoutView = getInputLayout();
		
		if (isPortrait) {
			// The input block is four item heights tall, one for each field counted by inputNums.
			params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height * 4);
			params.topMargin = marginSize * 3;
			params.setMargins(marginSize / 3, height, marginSize / 3, 0);
		}else{
			params = new LinearLayout.LayoutParams(height*8, height * 4);
			params.topMargin = marginSize * 3;
			params.setMargins(marginSize / 3, height/2, marginSize / 3, 0);
			params.gravity=Gravity.CENTER_HORIZONTAL;
		}

		linearLayout.addView(mInputLayoutView, params);
		// mRegisterBtn is created here but added only at the end, after the agreement row, so it
		// sits below that row.
		initButtonViews();

		RelativeLayout agreementRow = new RelativeLayout(mContext);

		// The agreement row is eight item heights wide, like the landscape rows, and 0.6 of an
		// item tall.
		params = new LinearLayout.LayoutParams(height*8,(int)(height*0.6));
		params.setMargins(marginSize/2, marginSize/2, marginSize/3, 0);
		params.gravity=Gravity.CENTER;

		linearLayout.addView(agreementRow, params);

		LinearLayout agreementLayout =new LinearLayout(mContext);
		agreementLayout.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams agreementParams=null;
		// Portrait phones size the agreement to its content with a right inset, other portrait
		// devices fix it at four item heights, and landscape wraps its content.
		if (isPortrait) {
			if (isPhone) {
				agreementParams= new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
				agreementParams.setMargins(0, 0, marginSize*2, 0);
			}else{
				agreementParams= new RelativeLayout.LayoutParams(height*4, LinearLayout.LayoutParams.MATCH_PARENT);
			}
		}else{
			agreementParams= new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		}

		// Anchors the checkbox and text to the right end of the row, whatever width was picked
		// above.
		agreementParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		agreementRow.addView(agreementLayout, agreementParams);


		// A plain ImageView with no click handling set in this class; callers get it from
		// getCheckBox.
		checkBox = new ImageView(mContext);
		checkBox.setBackgroundResource(createDrawable("efun_ui_choose_true"));

		params = new LinearLayout.LayoutParams(height / 2, height / 2);

		agreementLayout.addView(checkBox, params);

		textView = new TextView(mContext);
		textView.setText(createString("efun_user_agreement"));
		textView.setTextColor(Color.WHITE);
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		agreementLayout.addView(textView, params);

		height = (int) (mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
		if (isPortrait) {
			params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
			params.topMargin = marginSize;
			params.setMargins(marginSize / 3, height/3, marginSize / 3, 0);
		}else{
			params = new LinearLayout.LayoutParams(height*8, height);
			params.topMargin = marginSize;
			params.setMargins(marginSize / 3, 0, marginSize / 3, 0);
			params.gravity=Gravity.CENTER_HORIZONTAL;
		}

		linearLayout.addView(mRegisterBtn,params);
	}

	private void initButtonViews() {
		// For example, mHeight 720 with a ratio of 0.1 gives 72, which is halved to 36 and used
		// below as a square size for setRightSize.
		int mainLoginBtnHeight = (int) (mHeight * Constant.ViewSize.COMMON_BUTTON_HEIGHT[index]) / 2;
		mRegisterBtn = new BaseButtonView(mContext);
		mRegisterBtn.setContentName("button_register_btn");
		mRegisterBtn.setRightSize(new int[]{mainLoginBtnHeight,mainLoginBtnHeight});
		mRegisterBtn.setBackgroundResource(createDrawable("efun_ui_mobile_btn_selecter"));
		mRegisterBtn.invalidateView();


	}

	private BaseInputView getInputLayout() {
		return new BaseInputView(mContext) {

			@Override
			public int[] setInputImeOptions() {
				// These arrays line up by position with the four fields in the order of
				// setInputHints, so each must hold inputNums() entries; the last field gets DONE
				// and the others NEXT.
				return new int[]{EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE};
			}

			@Override
			public String[] setInputHints() {
				return new String[]{"hint_account", "hint_password", "hint_confirn_password", "hint_email"};
			}

			@Override
			public boolean[] passwordTypes() {
				// Only the second and third fields are masked as passwords.
				return new boolean[]{false, true, true, false};
			}

			@Override
			public int inputNums() {
				return 4;
			}

			@Override
			public String inputBackground() {
				return "efun_ui_input_4_bg";
			}
		};
	}

	@Override
	public BaseTitleView getTitleView() {
		return new BaseTitleView(mContext) {

			// These scratch fields are shared by the three size methods; each method overwrites
			// both before returning, so the order of calls does not matter.
			int width = 0;
			int height = 0;

			@Override
			public String titleName() {
				return "button_register_btn";
			}

			@Override
			public int[] getTitleSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_NAME_HEIGHT[index]);
				// The title is TITLE_NAME_HEIGHT of mHeight tall and TITLE_REGISTER_WIDTH times
				// that wide; the back and set sizes below are square.
				width = (int) (height * Constant.ViewSize.TITLE_REGISTER_WIDTH[index]);
				return new int[]{width, height};
			}

			@Override
			public int[] getBackSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
				width = height;
				return new int[]{width, height};
			}

			@Override
			public int[] getSetSize() {
				height = (int) (mHeight * Constant.ViewSize.TITLE_SET_HEIGHT[index]);
				width = height;
				return new int[]{width, height};
			}

			@Override
			public boolean hasSetButton() {
				return false;
			}
		};
	}
	public BaseButtonView getRegisterBtn() {
		return mRegisterBtn;
	}

	public BaseButtonView getfinishRegisterBtn() {
		// Returns the inherited backViewBtn, not a button built in this class.
		return backViewBtn;
	}

	public BaseInputView getInputLayoutView() {
		return mInputLayoutView;
	}
	public ImageView getCheckBox() {
		return checkBox;
	}
	public TextView getTextView() {
		return textView;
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
		return "button_register_btn";
	}
}
