package com.talnora.platform.login.comm.execute;

import android.content.Context;

import com.talnora.core.tools.EfunStringUtil;

/** Logs in with an account and its password (sent as its MD5). */
public class EfunUserLoginCmd extends EfunAccountCmd {

	private static final long serialVersionUID = 1L;

	public EfunUserLoginCmd(Context context, String userName, String password, String advertisersName,
			String partnerName) {
		super("user/login");
		put("loginName", userName);
		put("loginPwd", EfunStringUtil.toMd5(password, false));
		put("advertisersName", advertisersName);
		put("partnerName", partnerName);
	}
}
