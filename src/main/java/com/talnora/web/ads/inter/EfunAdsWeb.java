package com.talnora.web.ads.inter;

public interface EfunAdsWeb {

	/** Called once the ads wall is closed. */
	public interface CloseCallBack {
		public void webViewClosed();
	}
}
