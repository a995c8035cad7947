package com.talnora.os.uicallback;

public class EfunUICallBack {

	/** Called once the player is logged out. */
	public interface EfunUiLogoutCallBack {
		public void callback();
	}
}
