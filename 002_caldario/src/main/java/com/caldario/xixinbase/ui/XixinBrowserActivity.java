package com.caldario.xixinbase.ui;

import android.content.Intent;
import android.webkit.WebSettings;

import com.caldario.xixinbase.R;

/**
 * Shows a web page (INTENT_STRING_URL, titled INTENT_STRING_TITLE), e.g. the bundled terms
 * file:///android_asset/rule.html. Subclasses may set the address and title themselves in
 * preCreate.
 */
public class XixinBrowserActivity extends BaseActivity {
	protected CWWebView mWebView;
	private String path;
	private String title;

	public void setPath(String path) {
		this.path = path;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	protected void preCreate() {
		Intent intent = getIntent();
		if (intent.hasExtra("INTENT_STRING_URL"))
			path = intent.getStringExtra("INTENT_STRING_URL");
		if (intent.hasExtra("INTENT_STRING_TITLE"))
			title = intent.getStringExtra("INTENT_STRING_TITLE");
	}

	@Override
	protected int setView() {
		return R.layout.activity_browser;
	}

	@Override
	protected void findViews() {
		mWebView = (CWWebView) findViewById(R.id.browser_web_view);
	}

	@Override
	protected void initEvent() {
	}

	@Override
	protected void init() {
		if (title != null)
			setTitleText(title);
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
	}

	@Override
	protected void loadData() {
		if (path != null)
			mWebView.loadUrl(path);
	}

	/** Back goes back in the page history first. */
	@Override
	public void onBackPressed() {
		if (mWebView.canGoBack())
			mWebView.goBack();
		else
			super.onBackPressed();
	}
}
