package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.core.tools.EfunStringUtil;

/** Registers an account with its password (sent as its MD5) and an email, which may be empty. */
public class EfunUserRegisterCmd extends EfunAccountCmd {

	private static final long serialVersionUID = 1L;

	public EfunUserRegisterCmd(Context context, String userName, String password, String email,
			String advertisersName, String partnerName) {
		super("user/register");
		put("loginName", userName);
		put("loginPwd", EfunStringUtil.toMd5(password, false));
		put("email", email);
		put("advertisersName", advertisersName);
		put("partnerName", partnerName);
	}
}
