/*
 * Keeps one process-wide logout flag behind a lazily created instance; the flag is static, so
 * every caller of isLogout() and setLogout() shares it.
 */
package com.talnora.os.control;

public class EfunAutoIsLogin {
	public static EfunAutoIsLogin autoIsLogin;
	private static boolean logout = false;
	private EfunAutoIsLogin(){

	}
	public static EfunAutoIsLogin getInstance(){
		if(autoIsLogin != null){
			return autoIsLogin;
		}else{
			autoIsLogin = new EfunAutoIsLogin();
			return autoIsLogin;
		}
	}

	public boolean isLogout() {
		return logout;
	}

	public void setLogout(boolean logout) {
		EfunAutoIsLogin.logout = logout;
	}
}
