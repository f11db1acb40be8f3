package com.caldario.xixinbase.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links a page opens inside the same web view.
 */
class WebViewClientImpl extends WebViewClient {
	final CWWebView view;

	WebViewClientImpl(CWWebView view) {
		this.view = view;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		webView.loadUrl(url);
		return true;
	}
}
