package com.talnora.invite.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnora.core.tools.EfunResourceUtil;

/**
 * The game's fans page: a web page, at the URL of the string resource efun_invite_fans_url, shown
 * in the screen itself.
 */
public class EfunFansActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		// Links the page opens stay in this screen.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(EfunResourceUtil.findStringByName(this, "efun_invite_fans_url"));
	}
}
