/*
 * Abstract base screen that builds every subclass into one shared layout with a title bar, an
 * offline notice and a content frame. onCreate runs preCreate, inflates the subclass layout from
 * setView, then calls findViews, initEvent, init and loadData in that order before registering the
 * screen with ActivityManager, so later hooks can rely on their views existing. The title bar is
 * wrapped by many thin delegating methods, a loading dialog is created lazily, and startActivity
 * calls are filtered by a launch-source flag. When the last registered screen is destroyed outside
 * a configuration change, the application is told to exit.
 */
package com.caldario.zuoyelib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldario.libs.utils.NetworkChecker;
import com.caldario.libs.widget.CustomToast;
import com.caldario.libs.widget.LoadingDialog;
import com.caldario.zuoyelib.ColorResources;
import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.ViewIds;
import com.caldario.zuoyelib.application.HomeWorkApplication;
import com.caldario.zuoyelib.bean.UserInfoBean;
import com.caldario.zuoyelib.click.Action;
import com.caldario.zuoyelib.click.ThrottledClickListener;
import com.caldario.zuoyelib.request.ServerUrls;
import com.caldario.zuoyelib.utils.ActivityManager;
import com.caldario.zuoyelib.utils.ApkUpdateChecker;
import com.caldario.zuoyelib.utils.TaskExecutor;
import com.caldario.zuoyelib.utils.TaskKey;
import com.caldario.zuoyelib.widget.TitleBar;

public abstract class BaseActivity extends Activity {
	protected final String TAG = getClass().getSimpleName();
	/** 不使用默认的go_back作为返回按钮的显示 */
	public static final int DEF_GO_BACK = -1;

	/**
	 * Key registered with ActivityManager; it is built from this activity and the tag field during
	 * onCreate and used again to unregister in onDestroy.
	 */
	private TaskKey actInfo;// 标识activity

	protected abstract int setView();

	protected abstract void findViews();

	protected abstract void init();

	protected abstract void initEvent();

	protected abstract void loadData();

	private FrameLayout mainContainer;

	private boolean useCommentBG = true;
	TitleBar titleBar;
	private View netPromptLayout;
	public boolean isDestroy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate, so anything set here, such as the tag or setUseCommonBG, is
		// in place before any view or registration step below.
		preCreate();

		
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_base);
		// Must come before findViews, because the subclass layout only exists once it has been
		// inflated into the content frame.
		initContentView();
		findViews();
		initEvent();
		init();
		loadData();

		// Registration happens after the subclass hooks, so a tag set in preCreate, findViews,
		// initEvent, init or loadData is the one stored in the key; setting it later does not
		// change the registered key.
		initActivityInfo();
		addActivity();

		// Read after the hooks, so setUseCommonBG(false) only takes effect if it is called from
		// preCreate or from one of the hooks.
		if (useCommentBG) {
			findViewById(ViewIds.activity_base_container).setBackgroundResource(
					ColorResources.main_bg_color);
		}

		initBackText();
		initBackEvent();
		// Reflects connectivity only at creation time; calling showOrHideNetPrompt again refreshes
		// the notice.
		showOrHideNetPrompt();
		initNetPromptClick();

		// Hook called last, after everything above, with the saved state, which may be null.
		saveStateCallBack(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters first and only then sets isDestroy, so the flag is still false while
		// removeActivity may exit the application.
		removeActivity();
		isDestroy = true;
	}

	public void setUseCommonBG(boolean useCommentBG) {
		this.useCommentBG = useCommentBG;
	}

	/**
	 * 初始化元素
	 * */
	private void initContentView() {
		titleBar = (TitleBar) findViewById(ViewIds.activity_base_titlebar);
		netPromptLayout = findViewById(ViewIds.netPromptLayout);
		mainContainer = (FrameLayout) findViewById(ViewIds.activity_base_content);
		LayoutInflater.from(this).inflate(setView(), mainContainer);
	}

	/**
	 * 初始化当前Activity的 标识对象
	 * */
	private void initActivityInfo() {

		actInfo = new TaskKey(this, tag);
	}

	/**
	 * 添加activity
	 */
	private void addActivity() {
		ActivityManager.getInstance().addActivity(actInfo);
	}

	/**
	 * 移除activityinfo
	 */
	private void removeActivity() {
		ActivityManager.getInstance().removeActivity(actInfo);

		// Once no registered activity remains, the whole application is exited, unless this screen
		// is only being recreated for a configuration change.
		if (ActivityManager.getInstance().isEmpty() && !isChangingConfigurations()) {
			getHomeWorkApplication().exitApplication(true);
		}
	}

	protected void saveStateCallBack(Bundle savedInstanceState) {
	}

	public UserInfoBean getUserInfo() {
		return getHomeWorkApplication().getUserInfo();
	}

	public HomeWorkApplication getHomeWorkApplication() {
		return (HomeWorkApplication) getApplication();
	}

	/**
	 * Always returns null here; subclasses may override it.
	 */
	public String getApplicationTag() {
		return null;
	}

	/**
	 * Used for the registered TaskKey and for getActivity lookups; set it before registration in
	 * onCreate.
	 */
	private String tag;

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	/**
	 * Looks the screen up in ActivityManager by class name and tag, and returns null when no
	 * registered key matches.
	 */
	public Activity getActivity(String className, String tag) {
		TaskKey pair = ActivityManager.getInstance().findActivityInfo(className, tag);
		return pair != null ? pair.getActivity() : null;
	}

	/** 隐藏标题栏左边按钮 */
	public void hideBackImg() {
		titleBar.hideBackImage();
	}

	private void showBackBar() {
		titleBar.showBack();
	}

	/** 设置中间文本的监听 */
	public void setMiddleTextListener(ThrottledClickListener listener) {
		titleBar.setMiddleTextListener(listener);
	}

	Action mGoBackListener;

	/***
	 * 跳转到上一个页面回调
	 * 
	 * */
	protected void setGoBackListener(Action goBackListener) {
		mGoBackListener = goBackListener;
	}

	// //////////////////[设置左边进度条]/////////////////////////////
	/** 设置左边进度条 */
	public void showLeftProgressBar(String msg) {
		titleBar.showLeftProgress(msg);
	}

	/** 显示返回按钮隐藏进度条 */
	public void hideLeftProgressBa() {
		titleBar.showBackHideProgress();
	}

	// //////////////////[设置中间进度条]/////////////////////////////
	/** 设置中间进度条 */
	public void showMiddleProgressBar() {
		titleBar.showCenterProgress();
	}

	/** 设置中间进度条 */
	public void showMiddleProgressBar(String msg) {
		titleBar.setCenterText(msg);
	}

	/** 查看中间进度条是否打开 */
	public boolean isShowMiddleProgressBar() {
		return titleBar.isCenterProgressVisible();
	}

	/** 隐藏中间进度条 */
	public void hideMiddleProgressBar() {
		titleBar.showTitleHideProgress();
	}

	// //////////////////[设置右边进度条]/////////////////////////////

	/** 设置右边进度条 */
	public void showRightProgressBar(String msg) {
		titleBar.setRightText(msg);
	}

	/** 隐藏右边进度条 */
	public void hideRightProgressBar() {
		titleBar.showRightButtonHideProgress();
	}

	private LoadingDialog progressBar;

	/**
	 * Creates the dialog on first use, ignoring outside touches but letting the back key cancel
	 * it; later calls only change the message. Call this before showProgressBar, which does
	 * nothing while no dialog exists.
	 */
	public void setProgressBarMsg(int msgId) {
		if (progressBar == null) {
			progressBar = new LoadingDialog(BaseActivity.this);
			progressBar.setCanceledOnTouchOutside(false);
			progressBar.setCancelable(true);
		}
		progressBar.setMessageResId(msgId);
	}

	public void setProgressBarMsg(CharSequence msg) {
		if (progressBar == null) {
			progressBar = new LoadingDialog(BaseActivity.this);
			progressBar.setCanceledOnTouchOutside(false);
			progressBar.setCancelable(true);
		}
		progressBar.setMessage(msg);
	}

	/**
	 * Skips showing while the activity is finishing or the dialog is already visible, so repeated
	 * calls do nothing extra.
	 */
	public void showProgressBar() {
		if (progressBar != null && !isFinishing() && !progressBar.isShowing()) {
			progressBar.show();
		}
	}

	/**
	 * Uses the same guards as showProgressBar: no dialog, a finishing activity or a hidden dialog
	 * turn it into a no-op.
	 */
	public void dismissProgressBar() {
		if (progressBar != null && !isFinishing() && progressBar.isShowing()) {
			progressBar.dismiss();
		}
	}

	public void setRightBtnText(int resid) {
		titleBar.setRightBtnText(resid);
	}

	/** 设置右边按钮是否可点击 */
	public void setRightBtnEnable(boolean enable) {
		titleBar.setRightBtnEnable(enable);
	}

	public void setRightBtnListener(ThrottledClickListener listener) {
		titleBar.setRightBtnListener(listener);
	}

	public void setRightBtnBG(Drawable drawable) {
		titleBar.setRightBtnBG(drawable);
	}

	public void setRightBtnBG(int resId) {
		titleBar.setRightBtnBG(resId);
	}

	public void setTitleBarBg(Drawable drawable) {
		titleBar.setTitleBarBg(drawable);
	}

	public void setTitleBarBg(int resId) {
		titleBar.setTitleBarBg(resId);
	}

	public void setTitleBarColor(int color) {
		titleBar.setTitleBarColor(color);
	}

	public void setRightBtnText(String text) {
		titleBar.setRightBtnText(text);
	}

	public void setTitleStyle(int color, int textSize) {
		titleBar.setTitleStyle(color, textSize);

	}

	public void showRightBtn() {
		titleBar.showRightButton();
	}

	public void hideRightBtn() {
		titleBar.hideRightButton();
	}

	/**
	 * Hides the keyboard for the window the given view belongs to, found through that view's
	 * window token.
	 */
	public void hideSoftInput(View weightView) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(weightView.getWindowToken(), 0);
	}

	protected void showSoftInput(View weightView) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(weightView, 0);
	}

	public int getLeftId() {
		return titleBar.getLeftId();
	}

	public int getCenterId() {
		return titleBar.getCenterId();
	}

	public int getRightId() {
		return titleBar.getRightId();
	}

	public View getRightBtn() {
		return titleBar.getRightBtn();
	}

	public View getTitleBar() {
		return titleBar;
	}

	/**
	 * Returns the registered key, or builds one from the current tag if onCreate has not done so
	 * yet; onCreate still builds its own key at registration.
	 */
	public TaskKey getActivityInfo_2() {
		if (actInfo != null) {
			return actInfo;
		}
		initActivityInfo();
		return actInfo;
	}

	/**
	 * 初始化返回按钮的文本 如果Intent中getIntExtra GO_BACK_ID返回值是-1 则隐藏back按钮
	 * 否则用该值设置返回按钮文本, 出现异常时隐藏back按钮
	 * */
	public void initBackText() {
		Intent intent = getIntent();
		if (intent != null && titleBar != null) {
			// A missing extra falls back to DEF_GO_BACK, so a launch without GO_BACK_ID hides the
			// back control; any other value is used as the resource id for the back text.
			int backTextResId = intent.getIntExtra("GO_BACK_ID", DEF_GO_BACK);
			if (backTextResId == DEF_GO_BACK) {
				hideBackBar();
			} else {
				try {
					setBackText(backTextResId);
				} catch (Exception e) {
					hideBackBar();

				}
			}
		}
	}

	private void initBackEvent() {
		if (titleBar != null) {
			titleBar.setBackListener(new BaseActivityBackClickListener(this));
		}
	}

	public void showOrHideNetPrompt() {
		boolean isConnect = NetworkChecker.isNetworkConnected();
		if (isConnect) {
			netPromptLayout.setVisibility(View.GONE);
		} else {
			netPromptLayout.setVisibility(View.VISIBLE);
		}
	}

	private void initNetPromptClick() {
		// Taps on the offline notice are handled by a BackClickListener bound to this activity.
		netPromptLayout.setOnClickListener(new BackClickListener(this));
	}

	/***
	 * 隐藏标题栏
	 * */
	public void hideTitleBar() {
		titleBar.setVisibility(View.GONE);
	}

	/***
	 * 显示标题栏
	 * */
	public void showTitleBar() {
		titleBar.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置返回按钮的文本
	 * */
	public void setBackText(int resID) {
		titleBar.setBackText(resID);
	}

	/**
	 * 设置返回按钮的文本
	 * */
	public void setBackText(String text) {
		titleBar.setBackText(text);
	}

	/**
	 * 返回按钮文字大小和颜色
	 * */
	public void setBackTextSytle(int resBackTextColorId, int resBackTextSizeId) {
		titleBar.setBackTextStyle(resBackTextColorId, resBackTextSizeId);
	}

	/**
	 * 设置标题栏文本
	 * */
	public void setTitleText(int resID) {
		titleBar.setTitle(resID);
	}

	/**
	 * 设置标题栏文本
	 * */
	public void setTitleText(String titleText) {
		titleBar.setTitle(titleText);
	}

	public String getTitleText() {
		return titleBar.getTitle();
	}

	public void setRightBtnText(String rightText, int bgId) {
		titleBar.setRightButtonStyle(rightText, bgId);
	}

	/***
	 * 隐藏标题栏左按钮
	 * */
	private void hideBackBar() {
		titleBar.hideBackAndProgress();
	}

	public void showToastError(int resId) {
		// Icon type 0 is used for errors, 2 for success and 1 for alerts; all three kinds show a
		// long toast.
		CustomToast.buildToast(this, resId, Toast.LENGTH_LONG, true).setIconType(0)
				.show();
	}

	public void showToastError(String text) {
		CustomToast.buildToast(this, text, Toast.LENGTH_LONG, true).setIconType(0)
				.show();
	}

	public void showToastSuccess(int resId) {
		CustomToast.buildToast(this, resId, Toast.LENGTH_LONG, true).setIconType(2)
				.show();
	}

	public void showToastSuccess(String text) {
		CustomToast.buildToast(this, text, Toast.LENGTH_LONG, true).setIconType(2)
				.show();
	}

	public void showToastAlert(int resId) {
		CustomToast.buildToast(this, resId, Toast.LENGTH_LONG, true).setIconType(1)
				.show();
	}

	public void showToastAlert(String text) {
		CustomToast.buildToast(this, text, Toast.LENGTH_LONG, true).setIconType(1)
				.show();
	}

	/**
	 * Goes to TaskExecutor's small-task pool, while executeOtherThread uses the large-task pool;
	 * the priority is passed through unchanged.
	 */
	public void executeDBThread(Runnable runnable, int priority) {
		TaskExecutor.getInstance().submitSmall(runnable, priority);
	}

	public void executeOtherThread(Runnable runnable, int priority) {
		TaskExecutor.getInstance().submitLarge(runnable, priority);
	}

	/**
	 * 调用oncreate方法之前的准备工作，子类可以进行源码扩展
	 */
	protected void preCreate() {
	};

	/**
	 * 检测启动来源是否正确
	 */
	private boolean valideSource = true;

	public void setValideSource(boolean valideSource) {
		this.valideSource = valideSource;
	}

	@Override
	public void startActivity(Intent intent) {
		// A launch is dropped, with only a log line, unless the intent carries INTENT_FLAG_SOURCE
		// set to true; setValideSource(false) turns this check off.
		boolean sourceOk = checkSource(intent);
		if (sourceOk)
			super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		boolean sourceOk = checkSource(intent);
		if (sourceOk)
			super.startActivityForResult(intent, requestCode);
	}

	/**
	 * Returns true when checking is off; otherwise returns the INTENT_FLAG_SOURCE extra, which
	 * defaults to false when absent.
	 */
	private boolean checkSource(Intent intent) {
		boolean sourceOk;
		if (valideSource) {
			sourceOk = intent.getBooleanExtra(
					"INTENT_FLAG_SOURCE", false);
			if (!sourceOk)
				Log.e("debug", "activity启动来源不正确，请使用ActivityJumpManager");
		} else {
			sourceOk = true;
		}
		return sourceOk;
	}
	
	/**
	 *  进行apk的升级检查
	 * */
	protected void update() {
		// Runs only while the application's debug-mode flag is set and clears that flag first, so
		// the check happens once until the flag is set again.
		if (getHomeWorkApplication().getDebugMode()) {
			getHomeWorkApplication().setDebugMode(false);
			// Results go to a BaseActivityDownloadCallback bound to this activity, and the true
			// argument is passed straight to checkUpdate.
			new ApkUpdateChecker(this, ServerUrls.apkUpdateUrl,
					new BaseActivityDownloadCallback(this)).checkUpdate(true);
		}
		
	}

}
