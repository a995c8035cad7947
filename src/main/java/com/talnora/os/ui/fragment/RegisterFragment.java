/*
 * The registration screen collects an account, a password, a password confirmation and an email.
 * It sends a REQUEST_REGISTER request only when the global and per-platform register switches are
 * on and the agreement flag is set. A checkbox flips that flag and its image. A text link opens
 * the user agreement, and the finish button closes the screen.
 */
package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.os.control.EfunLoginUtil;
import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.RegisterView;

/**
 * 注册界面
 */
public class RegisterFragment extends BaseFragment {

	/**
	 * register() runs only while isFlag is true, and it starts true. showImg decides what the next
	 * checkbox click sets, and each click flips both fields.
	 */
	private boolean isFlag = true;
	private boolean showImg = true;
	// ui
	private RegisterView mRegisterView;
	
	@Override
	protected View getContentView() {	
		return new RegisterView(mContext);
	}

	@Override
	protected void initViews() {
		mRegisterView = (RegisterView)mView;
	}

	@Override
	protected void initDatas() {
	}

	@Override
	protected void initListeners() { 
		mRegisterView.getRegisterBtn().setOnClickListener(this);
		mRegisterView.getTextView().setOnClickListener(this);
		mRegisterView.getfinishRegisterBtn().setOnClickListener(this);
		mRegisterView.getCheckBox().setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) { 
		// 注册event
		if (v == mRegisterView.getRegisterBtn()) { 

			// With either switch off, the register button shows the closed toast whatever the
			// checkbox state.
			if (EfunLoginUtil.getInstance().getIsLoginOpen()&&
				EfunLoginUtil.getInstance().isRegisterOpen(appPlatform, version, packageName)) {
				// Register
				if (isFlag) {
					register(); 
				} else {

					 toast("toast_user_agreement");
				}
				 
			} else {
				Toast.makeText(mContext, "此功能已关闭", Toast.LENGTH_SHORT).show(); 
			}
			 
		}
		// 查看用户协议
		else if (v == mRegisterView.getTextView()) {
			startFragment(new UseragreementFragment(), "USERAGREEMENT");
		}
		// 按下完成按钮
		else if (v == mRegisterView.getfinishRegisterBtn()) {
			finishFragment(); 
		} else if (v == mRegisterView.getCheckBox()) { 
			if (showImg) {
				isFlag = true;
				showImg = false;
				mRegisterView.getCheckBox().setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_choose_true"));
			} else {
				isFlag = false;
				showImg = true;
				mRegisterView.getCheckBox().setBackgroundResource(EfunResourceUtil.findDrawableIdByName(mContext, "efun_ui_choose_false"));
			}
		}
	}
 
	/**
	 * 注册
	 */
	public void register() { 
	 
		// values[0] to values[3] are the account, password, confirmation and email. The account is
		// tested untrimmed, while the password and confirmation are tested trimmed. The two
		// passwords are then compared untrimmed, so "abc" and "abc " count as different.
		String[] values = mRegisterView.getInputLayoutView().getContentValues();
		if (TextUtils.isEmpty(values[0])) {
			toast("toast_empty_account");
		} else if (TextUtils.isEmpty(values[1].trim())) {
			toast("toast_empty_password");
		} else if (TextUtils.isEmpty(values[2].trim())) {
			toast("toast_empty_confirm_password");
		} else if (!values[1].equals(values[2])) {
			toast("toast_frond_behind_password_different");
		} else if (!TextUtils.isEmpty(values[3].trim())) {
			String regex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
			if (values[3].matches(regex)) {
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_REGISTER);
				request.setContentValues(values);
				mManager.sdkRequest(mContext, request);
			} else {
				toast("toast_email_match");
			}
		} else if (TextUtils.isEmpty(values[3].trim())) {
			SdkManager.Request request = new SdkManager.Request();
			request.setRequestType(SdkManager.Request.REQUEST_REGISTER);
			request.setContentValues(values);
			mManager.sdkRequest(mContext, request);
		}

	}

}
