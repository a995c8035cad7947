package com.talnora.os.login.entrance;

/** The last login made on the login page: the account, the server's timestamp and sign, and its type. */
public class EfunLoginPlatform {

	private static final EfunLoginPlatform instance = new EfunLoginPlatform();

	private String userName;
	private String timeStamp;
	private String sign;
	private String loginType;

	public static EfunLoginPlatform getInstance() {
		return instance;
	}

	public void setLoginParams(String userName, String timeStamp, String sign, String loginType) {
		this.userName = userName;
		this.timeStamp = timeStamp;
		this.sign = sign;
		this.loginType = loginType;
	}
}
