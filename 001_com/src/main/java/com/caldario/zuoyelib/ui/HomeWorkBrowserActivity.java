/*
 * Hosts a WebView page whose address, title, login-jump flag and type arrive as intent extras in
 * preCreate. loadData adjusts the address and loads it, while the WebViewClient and
 * WebChromeClient handle file downloads, page titles, fullscreen video, script dialogs and
 * progress. Titles are saved per URL in mTitleMap so the back key can restore the earlier title
 * before going back in history. Progress is animated by LongTask through the static mProgress and
 * mNewProgress fields, which it shares with onProgressChanged. When type is not -1, the WebLoad
 * bridge lets page script send a submit state or score back as the activity result.
 */
package com.caldario.zuoyelib.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.DimenResources;
import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.StringResources;
import com.caldario.zuoyelib.ViewIds;
import com.caldario.zuoyelib.request.ServerUrls;
import com.caldario.zuoyelib.utils.IntentHelper;
import com.caldario.zuoyelib.widget.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomeWorkBrowserActivity extends BaseActivity {
	/**
	 * The address as received from the intent or setPath; mHandlerWebUrl is what is actually
	 * loaded, after loadData adds a scheme or builds a login-jump URL.
	 */
	private String mReceiveWebPath = "";
	private String mHandlerWebUrl = "";
	String mFirstTitle = "";
	/**
	 * When true, loadData replaces the loaded URL with ServerUrls.buildJumpUrl built from the raw
	 * path.
	 */
	private boolean isNeedJumpLogin = false;
	/**
	 * -1 means no WebLoad bridge is added; the values 7, 5, 15 and 18 decide which WebLoad
	 * callbacks set an activity result.
	 */
	int type = -1;
	ViewGroup mVideoContainer;
	protected WebView mWebView;
	/**
	 * Callback of the fullscreen view now shown in mVideoContainer; non-null means such a view is
	 * showing.
	 */
	WebChromeClient.CustomViewCallback myCallback = null;
	boolean mPageIsFinish = false;
	/**
	 * Static so the static LongTask can reach it; onDestroy sets it back to null.
	 */
	static ProgressBar mProgress;
	private WebLoad mWebLoad;
	/**
	 * Maps a page URL to the title that was on screen before that page's own title replaced it, so
	 * going back from that URL can restore it.
	 */
	HashMap<String, String> mTitleMap = new HashMap<String, String>();
	/**
	 * Set to false while going back so onReceivedTitle does not overwrite the restored title; set
	 * true again on the next page start or link.
	 */
	boolean isLoadWebTitle = true;
	/**
	 * Latest progress target from the WebView; LongTask counts up toward it.
	 */
	static int mNewProgress = 0;
	LongTask longtask;
	String mUrl = "http://cdn2.down.apk.gfan.com/asdf/Pfiles/2013/8/1/45021_cbb0786e-14d0-4715-8b56-34a0ce91d94e.apk";
	/**
	 * Created with the activity on the main thread; AndroidBridge posts to it because script
	 * interface methods are not called on the main thread.
	 */
	Handler mBackHandler = new Handler();

	@Override
	public void onDestroy() {
		// Tears down the progress bar, then the WebView, then any running LongTask; any exception
		// is printed and swallowed so teardown errors do not propagate.
		try {
			super.onDestroy();
			if (mProgress != null) {
				mProgress.clearAnimation();
				mProgress = null;
			}

			// The WebView is removed from pay_container before destroy() so the layout no longer
			// holds a destroyed view.
			if (mWebView != null) {
				mWebView.destroyDrawingCache();
				mWebView.clearCache(true);
				((ViewGroup) findViewById(ViewIds.pay_container))
						.removeView(mWebView);
				mWebView.removeAllViews();
				mWebView.clearHistory();
				mWebView.destroy();
				mWebView = null;
			}

			if (longtask != null) {
				longtask.cancel(true);
				longtask = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back is always consumed: it first closes fullscreen video, else goes back in history
		// with the saved title, else finishes the activity. Other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			if (mVideoContainer.getVisibility() == View.VISIBLE) {
				wcc.onHideCustomView();
			} else if (mWebView.canGoBack()) {
				isLoadWebTitle = false;
				String url = mWebView.getUrl();

				// Uses the title saved under the current URL when there is one; otherwise falls
				// back to the title given at launch.
				if (!mTitleMap.isEmpty() && !TextUtils.isEmpty(mTitleMap.get(url))) {
					setTitleText(mTitleMap.get(url));
					// The entry is dropped so the map does not keep titles of pages already left.
					mTitleMap.remove(url);
				} else {
					setTitleText(mFirstTitle);
				}
				mWebView.goBack();
			} else {
				finish();
				mTitleMap.clear();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public void onPause() {
		try {
			super.onPause();
			// An exception here, such as a null WebView after teardown, is printed and swallowed.
			mWebView.onPause();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int setView() {
		return LayoutIds.activity_browser;
	}

	@Override
	public void findViews() {
		// The ids must exist in the layout returned by setView.
		showTitleBar();
		mVideoContainer = (ViewGroup) findViewById(ViewIds.video_container);
		mWebView = (WebView) findViewById(ViewIds.pay_webview);
		mProgress = (ProgressBar) findViewById(ViewIds.pay_pro);
	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	@Override
	public void initEvent() {
		mWebView.getSettings().setJavaScriptEnabled(true);

		// type is read in preCreate; with the default -1 the page gets no WebLoad object.
		if (type != -1) {
			mWebView.addJavascriptInterface(mWebLoad = new WebLoad(this),
					"WebLoad");
		}

		mWebView.getSettings().setSupportZoom(false);
		// The default string is read first so the marker is added to it rather than replacing it.
		mWebView.getSettings().setUserAgentString(
				mWebView.getSettings().getUserAgentString()
						+ ";im-xixin-mobile");
		// Images stay blocked until onPageFinished turns them back on, so page text loads before
		// pictures.
		mWebView.getSettings().setBlockNetworkImage(true);
		mWebView.getSettings().setBuiltInZoomControls(true);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		mWebView.getSettings().setAllowFileAccess(true);
		// 允许加载flash 需要添加这行代码
		mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
		mWebView.getSettings().setDomStorageEnabled(true);
		// 支持content协议
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
			mWebView.getSettings().setAllowContentAccess(true);
		}
		mWebView.setWebViewClient(new WebViewClient() {

			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				isLoadWebTitle = true;
				boolean result = true;
				if (url != null
						&& Pattern.compile("((.apk)|(.exe)|(.word)|(.ppt)|(.xls))$")
								.matcher(url).find()) {
					Uri uri = Uri.parse(url);
					IntentHelper.openBrowser(HomeWorkBrowserActivity.this, uri);
				} else {
					result = super.shouldOverrideUrlLoading(view, url);
				}
				return result;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// Turns image loading back on after the block set in initEvent.
				view.getSettings().setBlockNetworkImage(false);
				mPageIsFinish = true;
				showRightBtn();
				hideRightBtn();
				super.onPageFinished(view, url);
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {

				isLoadWebTitle = true;
				// A .swf page loaded when the plugin package is not installed is replaced by the
				// bundled notice page.
				if (url.contains(".swf") && !HomeWorkBrowserActivity.this.isInstalledFlash())
					HomeWorkBrowserActivity.this.uninstallFlash();
				else {
					super.onPageStarted(view, url, favicon);
				}
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				System.out.println("onReceivedSslError");
				handler.cancel();
			}
		});

		mWebView.setWebChromeClient(wcc);
	}

	/**
	 * Kept in a field so onKeyDown can call onHideCustomView to close fullscreen video.
	 */
	private WebChromeClient wcc = new WebChromeClient() {

		public View getVideoLoadingProgressView() {
			return new ProgressBar(HomeWorkBrowserActivity.this);
		};

		@Override
		public void onShowCustomView(View view,
				WebChromeClient.CustomViewCallback callback) {
			// While a fullscreen view is already recorded, its callback is told it is hidden and
			// the new view is not added.
			if (myCallback != null) {
				myCallback.onCustomViewHidden();
				myCallback = null;
				return;
			}

			mVideoContainer.setVisibility(View.VISIBLE);
			mVideoContainer.addView(view);

			myCallback = callback;
		}

		@Override
		public void onHideCustomView() {
			// Acts only when the container has a child, so a second hide call does nothing.
			if (mVideoContainer.getChildCount() >= 1) {
				if (myCallback != null) {
					myCallback.onCustomViewHidden();
					myCallback = null;
				}
				mVideoContainer.removeAllViews();
				mVideoContainer.setVisibility(View.GONE);
			}
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			// On the first page, which has no history, the launch title wins if set and is stored
			// through setTitle. On later pages, the title now on screen is saved under the page
			// URL before it is replaced.
			if (isLoadWebTitle) {
				if (!mWebView.canGoBack()) {
					if (!TextUtils.isEmpty(mFirstTitle)) {
						title = mFirstTitle;
					}
					setTitle(title);
				} else {
					mTitleMap.put(view.getUrl(), getTitleText());
				}
				setTitleText(title);
				super.onReceivedTitle(view, title);
			}
		};

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Each event cancels the previous animation and starts a new task from the bar's
			// current value. For example, with the bar at 30 and a new value of 80, the bar steps
			// up one unit every 20 ms.
			if (longtask != null) {
				longtask.cancel(true);
			}

			// A value lower than the last one means a new load has begun, so the bar restarts from
			// 0.
			if (mProgress != null && newProgress < mNewProgress) {
				mProgress.setProgress(0);
			}

			longtask = new LongTask();
			// Set before execute because doInBackground reads it as its target.
			mNewProgress = newProgress;
			longtask.execute();

			super.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// Returning true stops the WebView's own dialog; the JsResult is then settled by the
			// dialog's buttons.
			jsAlert(view, url, message, result);
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message,
				JsResult result) {
			jsConfirm(view, url, message, result);
			return true;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,
				String defaultValue, JsPromptResult result) {
			jsPrompt(view, url, message, defaultValue, result);
			return true;
		}
	};

	@Override
	public void init() {
	}

	@Override
	public void loadData() {
		if (mReceiveWebPath == null) {
			mWebView.loadData("空", "text/html", "utf-8");
		} else {
			if (!mReceiveWebPath.startsWith("http://")
					&& !mReceiveWebPath.startsWith("https://")) {
				mHandlerWebUrl = "http://" + mReceiveWebPath;
			}
			if (isNeedJumpLogin) {
				mHandlerWebUrl = ServerUrls.buildJumpUrl(mReceiveWebPath);
			}
			setTitleText(mFirstTitle);
		}

		Logger.d(TAG, "url=" + mHandlerWebUrl);

		// Only a non-null path is loaded as a URL; the null case already loaded placeholder data.
		if (mReceiveWebPath != null) {
			mWebView.loadUrl(mHandlerWebUrl);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	/**
	 * 获取网页中图片路径
	 */
	public static List<String> getImgStr(String htmlStr) {
		// Returns null for null input; otherwise it returns the src value of each img tag found.
		// For example, <img src="a.png"> gives a.png, and <img src=b.png alt=x> gives b.png,
		// because the capture stops at a quote, ">" or whitespace.
		if (htmlStr == null) {
			return null;
		}

		List<String> pics = new ArrayList<String>();
		String img = "";
		Pattern p_image;
		Matcher m_image;

		String regEx_img = "<img.*src=(.*?)[^>]*?>";
		p_image = Pattern.compile(regEx_img, Pattern.CASE_INSENSITIVE);
		m_image = p_image.matcher(htmlStr);
		while (m_image.find()) {
			img = img + "," + m_image.group();

			Matcher m = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(m_image.group());
			while (m.find())
				pics.add(m.group(1));
		}
		return pics;
	}

	final boolean isInstalledFlash() {
		// Scans all installed packages for an exact package-name match and returns true on the
		// first one.
		PackageManager pm = getPackageManager();
		List<PackageInfo> pinfo = pm.getInstalledPackages(PackageManager.GET_SERVICES);
		for (PackageInfo pi : pinfo) {
			if ("com.adobe.flashplayer".equals(pi.packageName))
				return true;
		}
		return false;
	}

	final void uninstallFlash() {
		// The bridge is registered as "android" before the bundled page loads, so that page's
		// script can call goMarket.
		mWebView.addJavascriptInterface(new AndroidBridge(this), "android");
		mWebView.loadUrl("file:///android_asset/uninstalledFlash.html");
	}

	final void jsPrompt(WebView view, String url, String message,
			String defaultValue, final JsPromptResult result) {
		// Shows an OK/Cancel dialog with the prompt message. OK confirms and Cancel cancels the
		// prompt, and nothing is shown while the activity is finishing.
		try {
			if (!isFinishing()) {
				CustomDialog customDialog = new CustomDialog(view.getContext(),
						false, false);
				customDialog.setTitle(StringResources.hint);
				customDialog.setTitleColor(Color.BLACK);
				customDialog.setContentText(message, (int) getResources()
						.getDimension(DimenResources.text_size_default),
						Color.BLACK);
				customDialog.setOkButton(StringResources.confirm,
						new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								result.confirm();
							}
						});
				customDialog.setCancelButton(StringResources.cancel,
						new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								result.cancel();
							}
						});

				if (customDialog != null && !customDialog.isShowing()) {
					customDialog.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void jsConfirm(WebView view, String url, String message,
			final JsResult result) {
		try {
			// Nothing is shown while the activity is finishing; OK confirms and Cancel cancels the
			// page's confirm call.
			if (!isFinishing()) {
				CustomDialog customDialog = new CustomDialog(view.getContext(),
						false, false);
				customDialog.setTitle(StringResources.hint);
				customDialog.setTitleColor(Color.BLACK);
				customDialog.setContentText(message, (int) getResources()
						.getDimension(DimenResources.text_size_default),
						Color.BLACK);
				customDialog.setOkButton(StringResources.confirm,
						new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								result.confirm();
							}
						});
				customDialog.setCancelButton(StringResources.cancel,
						new OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								result.cancel();
							}
						});

				if (customDialog != null && !customDialog.isShowing()) {
					customDialog.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void jsAlert(WebView view, String url, String message,
			final JsResult result) {
		try {
			// Unlike the other two dialogs this has no isFinishing check; the message is padded
			// with a line break before and after.
			CustomDialog customDialog = new CustomDialog(view.getContext(),
					false, false);
			customDialog.setTitle(StringResources.hint);
			customDialog.setTitleColor(Color.BLACK);
			customDialog.setContentText("\n" + message + "\n", (int) getResources()
					.getDimension(DimenResources.text_size_default),
					Color.BLACK);
			customDialog.setOkButton(StringResources.confirm,
					new OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					});
			customDialog.setCancelButton(StringResources.cancel,
					new OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							result.cancel();
						}
					});

			if (customDialog != null && !customDialog.isShowing()) {
				customDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getPath() {
		return mReceiveWebPath;
	}

	public void setPath(String path) {
		// Sets both the raw path and the loaded URL; loadData may still add a scheme or build a
		// jump URL.
		mReceiveWebPath = path;
		mHandlerWebUrl = path;
	}

	public void setTitle(String title) {
		// Only stores the launch title used by onKeyDown, onReceivedTitle and loadData;
		// setTitleText is what changes the title bar.
		this.mFirstTitle = title;
	}

	@Override
	public void preCreate() {
		Intent intent = getIntent();
		// Reads the four extras named in IntentString; a missing title or URL gives null, a
		// missing flag false, and a missing type -1.
		if (intent != null) {
			mReceiveWebPath = intent
					.getStringExtra(IntentString.INTENT_STRING_URL);
			Logger.d(TAG, "mReceiveWebPath=" + mReceiveWebPath);
			mHandlerWebUrl = mReceiveWebPath;
			mFirstTitle = intent
					.getStringExtra(IntentString.INTENT_STRING_TITLE);
			isNeedJumpLogin = intent.getBooleanExtra(
					IntentString.INTENT_ISNEED_JUMP_LOGIN, false);
			type = intent.getIntExtra(IntentString.INTENT_STRING_TYPE, -1);

			Logger.d(TAG, "type=" + type);
		}
	}

	public WebView getmWebView() {
		return mWebView;
	}

	public void setmWebView(WebView mWebView) {
		this.mWebView = mWebView;
	}

	/**
	 * Extra keys that callers use when they start this activity.
	 */
	public class IntentString
	{
		public static final String INTENT_STRING_URL = "INTENT_STRING_URL";
		public static final String INTENT_STRING_TITLE = "INTENT_STRING_TITLE";
		public static final String INTENT_ISNEED_JUMP_LOGIN = "INTENT_ISNEED_JUMP_LOGIN";
		public static final String INTENT_STRING_TYPE = "INTENT_STRING_TYPE";
	}

	/**
	 * 检测没有安装flash插件的情况下，弹窗提示下载
	 */
	static class AndroidBridge
	{
		AndroidBridge(HomeWorkBrowserActivity activity)
		{
			this.activity = activity;
		}

		/*
		 * 打开flash插件下载地址并关闭当前页面
		 */
		@JavascriptInterface
		public void goMarket()
		{
			// Posted to mBackHandler so the outside browser is opened and the activity finished on
			// the main thread.
			activity.mBackHandler.post(new Runnable()
			{
				public void run()
				{
					IntentHelper.openBrowser(activity,
							Uri.parse(activity.mUrl));
					activity.finish();
				}
			});
		}

		private final HomeWorkBrowserActivity activity;
	}

	static class LongTask extends AsyncTask<Void, Integer, Void>
	{

		/**
		 * The start value is read when the task object is built, which is the bar's progress at
		 * that moment.
		 */
		private int progress = HomeWorkBrowserActivity.mProgress == null ? 0
				: HomeWorkBrowserActivity.mProgress.getProgress();

		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			if (HomeWorkBrowserActivity.mProgress != null)
			{
				HomeWorkBrowserActivity.mProgress.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected Void doInBackground(Void... params)
		{

			// Each step sleeps 5 ms when the target is 100 and 20 ms otherwise. For example, going
			// from 40 to 100 takes about 60 steps of 5 ms, roughly 0.3 s.
			while (progress <= HomeWorkBrowserActivity.mNewProgress)
			{
				progress++;
				try
				{
					if (HomeWorkBrowserActivity.mNewProgress == 100)
					{
						Thread.sleep(5);
					} else
					{
						Thread.sleep(20);
					}

					publishProgress(progress);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
					return null;
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values)
		{
			super.onProgressUpdate(values);
			if (values != null && values.length != 0)
			{
				int progress = values[0];
				if (HomeWorkBrowserActivity.mProgress != null)
				{
					HomeWorkBrowserActivity.mProgress.setProgress(progress);
				}
			}
		}

		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			// The bar is hidden only when the last target was 100, so a cancelled or partial task
			// leaves it visible.
			if (HomeWorkBrowserActivity.mNewProgress == 100
					&& HomeWorkBrowserActivity.mProgress != null)
			{
				HomeWorkBrowserActivity.mProgress.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 支持html与客户端交互对象
	 */
	static class WebLoad
	{
	    final HomeWorkBrowserActivity activity;

	    WebLoad(HomeWorkBrowserActivity activity)
	    {
	        this.activity = activity;
	    }

	    /**
	     * 提交试题的结果，state=1表示成功
	     * 提交试题成功，关闭当前页面，返回上一页
	     */
	    @JavascriptInterface
	    public void getSumitState(int state)
	    {
	        // Acts only for type 7 with state 1. It copies HOMEWORK_INDEX from the launching
	        // intent when present, sets the result on the parent activity if this one is embedded,
	        // else on itself, and then finishes.
	        if (activity.type == 7 && state == 1)
	        {
	            Intent intent = new Intent();
	            int homeWorkIndex = activity.getIntent().getIntExtra(
	                "HOMEWORK_INDEX", -1);
	            if (homeWorkIndex != -1)
	            {
	                intent.putExtra("HOMEWORK_INDEX", homeWorkIndex);
	            }
	            Activity parentActivity = activity.getParent();
	            if (null != parentActivity)
	            {
	                parentActivity.setResult(Activity.RESULT_OK, intent);
	            } else
	            {
	                activity.setResult(Activity.RESULT_OK, intent);
	            }
	            activity.finish();
	        }

	    }

	    // 将分值设置到返回结果中
	    @JavascriptInterface
	    public void getResultScore(float score)
	    {
	        // Acts for types 15, 5 and 18 when the score is above -1, so 0 passes and -1 does not.
	        // The result is set but the activity stays open.
	        if ((activity.type == 15 || activity.type == 5 || activity.type == 18) 
	                && score>-1)
	        {
	            Intent intent = new Intent();
	            intent.putExtra("HOMEWORK_SCORE", score);
	            int homeWorkIndex = activity.getIntent().getIntExtra("HOMEWORK_INDEX", -1);
	            if(homeWorkIndex !=-1)
	            {
	                intent.putExtra("HOMEWORK_INDEX",homeWorkIndex);
	            }
	            Activity parentActivity = activity.getParent();
	            if (null != parentActivity)
	            {
	                parentActivity.setResult(Activity.RESULT_OK, intent);
	            } else
	            {
	                activity.setResult(Activity.RESULT_OK, intent);
	            }
	        }
	    }
	    
	    // 返回固定分值1000并关闭页面
	    @JavascriptInterface
	    public void openService()
	    {
	        // For types 15, 5 and 18 it returns the fixed score, finishing the parent too when
	        // there is one; this activity finishes for any type.
	        if(activity.type == 15 || activity.type == 5 || activity.type == 18)
	        {
	            Intent intent = new Intent();
	            intent.putExtra("HOMEWORK_SCORE", 1000);
	            Activity parentActivity = activity.getParent();
	            if(null != parentActivity)
	            {
	                parentActivity.setResult(Activity.RESULT_OK, intent);
	                parentActivity.finish();
	            }else
	            {
	                activity.setResult(Activity.RESULT_OK, intent);
	            }
	        }
	        
	        activity.finish();
	    }
	}
}
