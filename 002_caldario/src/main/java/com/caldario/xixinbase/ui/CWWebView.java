package com.caldario.xixinbase.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import com.caldario.libs.utils.Logger;

/**
 * WebView that, in both XML constructors, installs its own chrome client and page client and
 * listens to its own clicks. On a click it reads the hit test result and logs the extra data and
 * type when the touched element is an image or an image link.
 */
public class CWWebView extends WebView implements View.OnClickListener {
	private final String TAG = "CWWebView";

	public CWWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initListeners();
	}

	public CWWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initListeners();
	}

	private void initListeners() {
		setOnClickListener(this);
		setWebChromeClient(new CWWebChromeClient(this));
		setWebViewClient(new WebViewClientImpl(this));
	}

	@Override
	public void onClick(View v) {
		CWWebView webView = (CWWebView) v;
		HitTestResult result = webView.getHitTestResult();
		// Only the three image hit types are logged; clicks on text or other content are ignored.
		if (result.getType() == HitTestResult.IMAGE_TYPE
				|| result.getType() == HitTestResult.IMAGE_ANCHOR_TYPE
				|| result.getType() == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
			Logger.e(TAG, result.getExtra() + " " + result.getType() + " ");
		}
	}

}
