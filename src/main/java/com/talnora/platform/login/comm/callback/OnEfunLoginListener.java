package com.talnora.platform.login.comm.callback;

import com.talnora.platform.login.comm.bean.LoginParameters;

/** Hears the end of a login made on the login page (SdkManager.setEfunLoginListener). */
public interface OnEfunLoginListener {
	public void onFinishLoginProcess(LoginParameters params);
}
