package com.talnora.os.ui.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.talnora.os.control.SdkManager;
import com.talnora.os.ui.view.LoginView;

public class LoginFragment extends BaseFragment {

	private LoginView loginView; // 登录界面

	@Override
	protected View getContentView() {
		loginView = new LoginView(mContext);
		return loginView;
	}

	@Override
	protected void initViews() {
	}

	protected void initDatas() {
	}

	@Override
	protected void initListeners() {
		loginView.getUserManagerView().setOnClickListener(this);
		loginView.getResgiterButtonView().setOnClickListener(this);
		loginView.getLoginButtonView().setOnClickListener(this);
		loginView.getfinishLoginBtn().setOnClickListener(this);
	}

	public void onClick(View v) {
		if (v == loginView.getUserManagerView()) {
			// 启动账户管理
			startFragment(new AccountManagerFragment(), "ANNOUNCEMENT");
		} else if (v == loginView.getResgiterButtonView()) {
			// 启动注册页面
			startFragment(new RegisterFragment(), "REGISTER");
		} else if (v == loginView.getLoginButtonView()) { // 登陆
			// values[0] is the account and values[1] the password. The account is checked as
			// typed, but the password is checked after trimming, so a password of only spaces
			// counts as empty. The untrimmed array is sent as a login request.
			String[] values = loginView.getInputLayoutView().getContentValues();
			Log.i("mojin", "name:" + values[0]);
			if (TextUtils.isEmpty(values[0])) {
				toast("toast_empty_account");
			} else if (TextUtils.isEmpty(values[1].trim())) {
				toast("toast_empty_password");
			} else {
				SdkManager.Request request = new SdkManager.Request();
				request.setRequestType(SdkManager.Request.REQUEST_LOGIN_EFUN);
				request.setContentValues(values);
				mManager.sdkRequest(mContext, request);
			}
		} else if (v == loginView.getfinishLoginBtn()) {
			finishFragment();
		}

	}

}
