/*
 * Hosts a web contest page in a WebView and follows its progress with a small status machine.
 * preCreate takes the contest detail from the intent, and loadData builds the page URL from it.
 * The WebViewClient sets the status to going when a page finishes, or to error when a load fails.
 * The page's script reports submission through the bridge's success method, which parses the
 * answer, opens the submit screen and sets over. The next onResume turns over into loaded and asks
 * the page to show results. Back navigation reads the status to choose between a confirm dialog, a
 * plain finish, or returning the score.
 */
package com.caldario.xixin.modules.contest.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.NetworkChecker;
import com.caldario.libs.utils.StringHashUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.contest.navigation.ContestNavigator;
import com.caldario.xixin.ui.XiXinBaseActivity;
import com.caldario.xixin.util.MobileBindingChance;
import com.caldario.xixin.util.XiXinJumpActivityManager;
import com.caldario.xixinbase.bean.SchoolDetail;
import com.caldario.xixinbase.listener.OnBackListener;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.contest.bean.ContestDetail;
import com.caldario.xixinbase.modules.contest.bean.SubmitAnswer;
import com.caldario.xixinbase.modules.friendcircle.before.api.FriendCircleApi;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.util.ActivityJumper;
import com.caldario.xixinbase.util.ApiActions;
import com.caldario.xixinbase.util.FileStorage;
import com.caldario.xixinbase.util.Movable;
import com.caldario.xixinbase.widget.CwDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContestActivity extends XiXinBaseActivity implements Movable  {
	/**
	 * Grade thresholds used by sendContestCertificate, with each lower bound inclusive. For
	 * example, a sum of 85 is at least excellent (80) and below perfect (95), so it takes
	 * achievementType[2].
	 */
	private final  int pass=60,good=70,excellent=80,perfect=95;
	private ProgressBar mProgress;
	/**
	 * Moves before → going (page finished) → over (script reports success) → loaded (first resume
	 * after that), or to error from any point when a load fails.
	 */
	ContestStatus mStatus=ContestStatus.before;
	WebView mWebView;
	Button mContestP1P;
	/**
	 * Set only by the bridge's success callback; exitContest reads its score when the status is
	 * neither before, going nor error.
	 */
	SubmitAnswer mSa;
	ContestDetail mContestDetail;

	/**
	 * 竞赛状态的枚举
	 */
	enum ContestStatus{
		before,//之前
		going,//进行中
		over,//结束了
		error,
		/**
		 * Reached only from over, inside onResume, so the results are requested once per
		 * submission.
		 */
		loaded//查看答案已经提交完
	}
	
	@Override
	public void preCreate() {
		// May be null, which loadData checks before building the URL.
		mContestDetail=(ContestDetail)getIntent().getSerializableExtra("INTENT_FLAG_CONTEST_DETAIL");
	}
	
	@Override
	protected int setView() {
		return R.layout.activity_contest;
	}

	@Override
	protected void findViews() {
		mProgress = (ProgressBar) findViewById(R.id.pay_pro);
		mWebView = (WebView) findViewById(R.id.contest_web_view);
		mContestP1P=(Button)findViewById(R.id.contest_p1p);
		// Must be found here because onBackPressed and the chrome client read it directly.
		videoContainer=(ViewGroup)findViewById(R.id.video_container);
	}
	@Override
	protected void initEvent() {
		// The title-bar back action goes through the same status check as the hardware back key.
		setGoBackListener(new OnBackListener() {

			@Override
			public void goBack() {
				exitContest();
			}
		});
		if(mWebView.getSettings()!=null){
			mWebView.getSettings().setJavaScriptEnabled(true);
			mWebView.getSettings().setSupportZoom(true);
			// Images stay blocked until onPageFinished unblocks them, so the page text can render
			// before pictures load.
			mWebView.getSettings().setBlockNetworkImage(true);
			mWebView.getSettings().setBuiltInZoomControls(true);
			mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
			mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
			mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
			// Together with clearCache in loadData, this makes every load fetch the contest page
			// from the network.
			mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		}
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url != null) {
					Pattern p = Pattern.compile("\\.(apk|exe|word|ppt|xls)([?#].*)?$");
					Matcher m = p.matcher(url);
					boolean isDownLoadUrl = m.find();
					if (isDownLoadUrl) {
						Uri uri = Uri.parse(url);
						ContestNavigator.openViewUri(ContestActivity.this, uri);
						return true;
					}
				}
				return super.shouldOverrideUrlLoading(view, url);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				view.getSettings().setBlockNetworkImage(false);
				super.onPageFinished(view, url);
				// Without this check, a page that finishes after onReceivedError would flip the
				// status back to going and bring back the exit dialog on a broken page.
				if(mStatus!=ContestStatus.error){
				// 记录为加载后应该为进入状态 
				mStatus=ContestStatus.going;		
				}
			}
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Any certificate error cancels the load instead of proceeding.
				handler.cancel();
			}
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Logger.debug("contest","errorCode = " + errorCode + "description = " + description);
				// The description replaces the title as the only visible message. The error status
				// makes back finish at once.
				mWebView.setVisibility(View.GONE);
				setTitleText(description);
				mStatus=ContestStatus.error;
			}
		});
		mWebView.setWebChromeClient(wcc);
		mWebView.addJavascriptInterface(new Object() {
			// Without the annotation the page cannot call it (API 17 and later).
			@android.webkit.JavascriptInterface
			public void success(String log) {
				// The chance is consumed for this contest and user before the payload is parsed.
				MobileBindingChance.consumeChance(mContestDetail.getCompId(), getUserInfo().getUserId());
				System.out.println("提交完成");
				mSa = new SubmitAnswer();
				Gson sonicg = new Gson();
				// The log string is the submitted answer as JSON. The fresh instance only supplies
				// the target class to Gson.
				mSa = sonicg.fromJson(log.toString(), mSa.getClass());
				ContestNavigator.openContestSubmit(ContestActivity.this,mSa,mContestDetail);
				// Set after opening the submit screen, so the next onResume sees over and shows
				// the results here.
				mStatus=ContestStatus.over;
			}
		}, "caldario_jingsai");
		mContestP1P.setOnClickListener(new RepeatSafeClickListener() {
			@Override public void avertRepeatOnClick(View view) {
				// Stays unclickable until onResume re-enables it, so taps during the capture and
				// jump are ignored.
				mContestP1P.setClickable(false);
				saveBitmap();
			}
		});
	}

	@Override
	protected void init() {
		setTitleText(R.string.knowladge_contest);
	}

	@Override
	protected void loadData() {
		mWebView.clearCache(true);
		if(mContestDetail!=null){
			try {
				SchoolDetail sd=getXiXinApplication().getSchoolDetail();
				if(sd!=null){
					// Parameters are joined with "&", so the contest URL is expected to carry a
					// query string already. The school id is added only when the application knows
					// the school.
					mWebView.loadUrl(mContestDetail.getCompUrl()+"&"+ApiActions.getUrlParams()+"&schoolid="+sd.getSchoolId());
				}else{
					mWebView.loadUrl(mContestDetail.getCompUrl()+"&"+ApiActions.getUrlParams());
				}
			} catch (Exception e) {
				e.printStackTrace();//理论上此处不应该出现异常
			}
		}else{
			showToastError(R.string.err_data);
		}
	}
	@Override
	protected void onPause() {
		try {
			super.onPause();
			// WebView.onPause is called only on versions above HONEYCOMB. Any exception here is
			// printed instead of being rethrown.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
				mWebView.onPause();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Re-enables the share button that its click handler disabled.
		mContestP1P.setClickable(true);
		// Only the first resume after a submission changes the status. Later resumes leave loaded
		// as it is and do not reload the results.
		if(mStatus==ContestStatus.over){
			mStatus=ContestStatus.loaded;
        	showAnswer();
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// While fullscreen video is showing, back closes the video first instead of leaving the
		// contest.
		if(videoContainer.getVisibility()==View.GONE){
			exitContest();			
		}else{
			wcc.onHideCustomView();
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseResouce();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request code with RESULT_OK asks the page to show the results again.
		if (resultCode == RESULT_OK) {
			showAnswer();
		}
	}
	
	
	//释放重要资源，onDestroy 会用此方法。
	void releaseResouce(){
		try {
			super.onDestroy();
			// The activity leaves the shared activity registry, and the WebView is detached from
			// its container before destroy so it no longer sits in the view tree.
			ActivityInfoManager.getInstance().removeActivity(this);
			if (mProgress != null) {
				mProgress.clearAnimation();
				mProgress = null;
			}
			if (this.mWebView != null) {
				mWebView.destroyDrawingCache();
				mWebView.clearCache(true);
				((ViewGroup) findViewById(R.id.pay_container)).removeView(mWebView);
				mWebView.removeAllViews();
				mWebView.clearHistory();
				mWebView.destroy();
				mWebView = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private void showAnswer(){
		// Calls the page's own showResult function and reveals the share button used to capture
		// the page.
		mWebView.loadUrl("javascript:showResult()");
		mContestP1P.setVisibility(View.VISIBLE);
	}
	
	final void exitContest(){
		if (mStatus==ContestStatus.going) {//等于正在进行的时候，才弹出对话框
			if (!isFinishing()) {
				showCancelDialog();
			}
		}else if(mStatus==ContestStatus.before || mStatus==ContestStatus.error){
			finish();
		}else{
			// Reached for over and loaded: the score from the parsed answer goes back to the
			// caller under MY_HIGH_SCORE.
			Intent it = new Intent();
			it.putExtra("MY_HIGH_SCORE", mSa.getMyScore());
			setResult(RESULT_OK, it);
			finish();
		}
	}
	
	private void showCancelDialog() {
		// OK steps the WebView back and finishes the activity. Cancel, or a touch outside, keeps
		// the contest running.
		CwDialog btd = new CwDialog(this,false,false);
		btd.setTitle(R.string.dialog_title_action);
		btd.setTitleTextColor(Color.BLACK);
		btd.setMessageText(getString(R.string.dialog_msg_exit_contest), 18, Color.BLACK);
		btd.setOkButton(getString(R.string.dialog_btn_ok), new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				mWebView.goBack();
				finish();
			}

		}, true);

		btd.setCancelButton(getString(R.string.dialog_btn_cancel), new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}, true);
		btd.setCanceledOnTouchOutside(true);
		btd.show();

	}
	
	final void saveBitmap() {
		// 保存图片到本地文件夹
		this.mWebView.setDrawingCacheEnabled(true);
		Bitmap bm = this.mWebView.getDrawingCache();
		if (bm != null) {
			File filePic;
			String strFile = FileStorage.getPictureDir();
			// The name is a hash of a fixed string, so every capture replaces the same file, and
			// the old one is deleted first.
			String picName = StringHashUtil.hash("caldarioSky.png");
			filePic = new File(strFile, picName);
			if (filePic.exists()) {
				filePic.delete();
			}
			try {
				FileOutputStream fos = new FileOutputStream(filePic);
				// PNG is lossless, so the quality argument has no effect on the output.
				bm.compress(Bitmap.CompressFormat.PNG, 50, fos);
				fos.flush();
				fos.close();
				
				// The saved file's absolute path is passed on together with the other values as
				// they stand.
				XiXinJumpActivityManager.jumpToP1P(this, R.string.contest, filePic.getAbsolutePath(), 2,1006, 5);
			} catch (FileNotFoundException ee) {
				ee.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}finally{
				this.mWebView.setDrawingCacheEnabled(false);
			}
		}
	}
	
	private void sendContestCertificate(String contestName, double sum) {
		SchoolDetail sd = getXiXinApplication().getSchoolDetail();
		if(sd!=null){
			String compName = contestName;
			String schoolName = sd.getSchoolName();

			String type = null;
			// Four grades are indexed, so the array needs at least four entries.
			String[] achievementType = getResources().getStringArray(R.array.achievement_type);

			if (sum >= pass && sum < good) {
				type = achievementType[0];
			} else if (sum >= good && sum < excellent) {
				type = achievementType[1];
			} else if (sum >= excellent && sum < perfect) {
				type = achievementType[2];
			} else if (sum >= perfect) {
				type = achievementType[3];
			} else {
				// Below pass, type stays null, so nothing is posted.
				Logger.e("debug", "no");
			}

			String name = getUserInfo().getUserName();

			if (schoolName != null && name != null && compName != null && type != null) {
				// Each value is URL-encoded before it is placed into the picture URL format
				// string.
				String picUrl = getString(R.string.pic_url, URLEncoder.encode(schoolName), URLEncoder.encode(name), URLEncoder.encode(compName), URLEncoder.encode(type));
				FriendCircleApi.addShuoShuoWithPicture(getString(R.string.contest_certificate), picUrl, null);
			}
		}
	}
	
	private void clearCacheFolder() {
	}
	

	
	/**
	 * Handles page alerts in three ways. A busy message with no network offers Wi-Fi settings. The
	 * age or load-failure messages confirm and then close the activity. Any other message gets
	 * plain confirm and cancel buttons. The page waits until the result is confirmed or cancelled.
	 */
	final void jsAlert(WebView view, String url, String message, final JsResult result) {
		try {
			if (!isFinishing()) {
				CwDialog btd = new CwDialog(view.getContext(), false, false);
				btd.setTitle(R.string.tips);
				btd.setTitleTextColor(Color.BLACK);
				btd.setMessageText("\n" + message + "\n", 18, Color.BLACK);

				if (message.equals(getString(R.string.system_busy)) && !NetworkChecker.isNetworkAvailable()) {
					btd.setMessageText("\n" + getString(R.string.no_net_and_check) + "\n", 18, Color.BLACK);
					btd.setOkButtonWithBackground(getString(R.string.confirm), new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							ActivityJumper.jumpToWifiSetting(ContestActivity.this);
							result.confirm();
						}
					}, true,getResources().getDrawable(R.drawable.dialog_floor_selector));
				} else if (message.equals(getString(R.string.age_no_conform)) || message.contains(getString(R.string.load_fail))) {
					btd.setOkButtonWithBackground(getString(R.string.confirm), new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
							finish();
						}
					}, true,getResources().getDrawable(R.drawable.dialog_floor_selector));
				} else {
					btd.setOkButtonRes(R.string.confirm, new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							result.confirm();
						}
					});

					btd.setCancelButtonRes(R.string.cancel, new android.content.DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							result.cancel();
						}
					});
				}
				if (btd != null && !btd.isShowing()) {
					btd.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void jsConfirm(WebView view, String url, String message, final JsResult result) {
		try {
			if (!isFinishing()) {
				// A confirm dialog from the page: OK confirms the result and Cancel cancels it.
				CwDialog btd = new CwDialog(view.getContext(), false, false);
				btd.setTitle(R.string.tips);
				btd.setTitleTextColor(Color.BLACK);
				btd.setMessageText(message, 18, Color.BLACK);
				btd.setOkButtonRes(R.string.confirm, new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						result.confirm();
					}
				});

				btd.setCancelButtonRes(R.string.cancel, new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						result.cancel();
					}
				});

				if (btd != null && !btd.isShowing()) {
					btd.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void jsPrompt(WebView view, String url, String message,String defaultValue, final JsPromptResult result) {
		try {
			if (!isFinishing()) {
				// A prompt from the page shown as a message with confirm and cancel buttons. The
				// buttons resolve the result without offering a text field.
				CwDialog btd = new CwDialog(view.getContext(), false, false);
				btd.setTitle(R.string.tips);
				btd.setTitleTextColor(Color.BLACK);
				btd.setMessageText(message, 18, Color.BLACK);
				btd.setOkButtonRes(R.string.confirm, new android.content.DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						result.confirm();
					}
				});

				btd.setCancelButtonRes(R.string.cancel, new android.content.DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						result.cancel();
					}
				});
				if (btd != null && !btd.isShowing()) {
					btd.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void progressChange(WebView view, int newProgress) {
		try {
			// At 100 the bar is hidden. Any other value shows it with that progress.
			if (newProgress == 100) {
				mProgress.setVisibility(View.GONE);
			}
			if (newProgress != 100) {
				mProgress.setVisibility(View.VISIBLE);
				mProgress.setProgress(newProgress);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Created with the activity so initEvent can attach it. Dialogs and progress are passed to the
	 * activity's methods, and fullscreen video goes to videoContainer.
	 */
	private WebChromeClient wcc = new WebChromeClient() {

		@Override
		public View getVideoLoadingProgressView() {
			return new ProgressBar(ContestActivity.this);
		}

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// A previous custom view that is still registered is torn down before the new one is
			// added.
			if (myCallback != null) {
				hideCustomView();
			}
			videoContainer.setVisibility(View.VISIBLE);
			videoContainer.addView(view);
			myCallback = callback;
		}

		@Override
		public void onHideCustomView() {
			hideCustomView();
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			progressChange(view, newProgress);
		}
		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			jsAlert(view, url, message, result);
			// Returning true tells the WebView the activity shows the dialog itself.
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			jsConfirm(view, url, message, result);
			return true;
		}

		@Override
		public boolean onJsPrompt(WebView view, String url, String message,String defaultValue, JsPromptResult result) {
			jsPrompt(view,url, message, defaultValue, result);
			return true;
		}
	};
	
	//视频播放相关
	WebChromeClient.CustomViewCallback myCallback = null;
	ViewGroup videoContainer ;

	final void hideCustomView() {
		// Does nothing when the container is empty, so a repeated hide is harmless. Otherwise the
		// WebView's callback is told the view is gone before the container is cleared and hidden.
		if(videoContainer.getChildCount()>=1){
			if (myCallback != null) {
				myCallback.onCustomViewHidden();
				myCallback = null;
			}
			videoContainer.removeAllViews();
			videoContainer.setVisibility(View.GONE);
		}
	}

	public void recycleResource() {}
	@Override
	public boolean canMove() {	return false;	}
	@Override
	public void activityAnimationComplete() {
		// Registers this activity as the move handler once its entry animation has finished.
		setActivityCanMoveHandler(this);
	}

}
