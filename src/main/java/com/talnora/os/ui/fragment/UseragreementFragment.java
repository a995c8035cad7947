/*
 * The user-agreement screen loads a policy page into a WebView. A progress dialog stays up until
 * the page finishes loading. All three buttons (finish, confirm and cancel) simply close the
 * fragment. The page URL is built from a string resource and the language field, and only "zh_ch"
 * selects the Chinese page.
 */
package com.talnora.os.ui.fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.os.ui.view.UseragreementView;

/**
 * 用户协议界面
 */
public class UseragreementFragment extends BaseFragment {

	// ui
	private UseragreementView useragreementView;
	
	private WebView webView = null;

	@Override
	protected View getContentView() {
		return new UseragreementView(mContext);
	}

	@Override
	protected void initViews() {
		useragreementView = (UseragreementView) mView;
	}

	@Override
	protected void initDatas() {
		// Needs useragreementView, which initViews assigns, so the WebView can be fetched from it.
		startShowWebview();
	}

	@Override
	protected void initListeners() {
		
		useragreementView.getfinishUserAgreemBtn().setOnClickListener(this);
		useragreementView.getConfirmViewBtn().setOnClickListener(this);
		useragreementView.getCancelViewBtn().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The base handler runs before any of this screen's buttons are matched.
		super.onClick(v);
		if (v == useragreementView.getfinishUserAgreemBtn()) {
			finishFragment(); 
		} else if(v==useragreementView.getConfirmViewBtn()){
			finishFragment(); 
		}else if(v==useragreementView.getCancelViewBtn()){
			finishFragment(); 
		}
	}
	
	private void startShowWebview() {

		webView =useragreementView.getWebView();

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// 设置让Webview支持html的Meta标签
		webSettings.setUseWideViewPort(true);
		// With no cache, each visit fetches the policy page again.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setSupportZoom(true);
		// The dialog is dismissed by onPageFinished or by the user, since it is cancelable. If the
		// page never finishes, it stays up until cancelled.
		final ProgressDialog dialog = new ProgressDialog(mContext);
		dialog.setMessage("Loading...");
		dialog.setCancelable(true);
		dialog.show();

		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true after loading the URL keeps followed links inside this WebView
				// instead of handing them to another app.
				view.loadUrl(url);// 在当前WebView中打开链接
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				dialog.dismiss();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
			}

			// 证书错误时不继续加载
			@Override
			 public void onReceivedSslError(WebView view,SslErrorHandler handler, SslError error) {
			 }
		}); 
		
		//拼接使用权url
		String url = EfunResourceUtil.findStringByName(mContext, "efunDynamicSpaUrl");
		url=EfunStringUtil.checkUrl(url);
		// The match is exact and case-sensitive. Example: "zh_ch" loads base +
		// "policy/all/zh_CH/efun.html". Any other value, including an empty string, loads the
		// en_US page, and an empty value is also logged.
		if(language.equals("zh_ch")) {
			url = url + "policy/all/zh_CH/efun.html";
			webView.loadUrl(url);
		} else {
			if(TextUtils.isEmpty(language)){
				Log.e("efun", "言语没有设置");
			}
			
			url = url + "policy/all/en_US/efun.html";
			webView.loadUrl(url);
		}
		Log.i("efun", ""+url);
	}
}
