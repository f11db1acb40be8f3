/*
 * Abstract ActivityGroup base that gives every page one shared screen: a title bar above a content
 * frame, with the subclass layout inflated into that frame. onCreate runs the subclass hooks in a
 * fixed order: preCreate, layout, findViews, initEvent, init, loadData, then the back-button
 * setup. When flingFinish is still true and the application's cache version equals 5, a
 * SwipeBackHelper is created. That helper can claim touch events, and finish() then starts its
 * animation instead of closing the page. The remaining public methods forward to the title bar,
 * the shared TaskExecutor or ToastUtil.
 */
package com.caldario.xixinbase.ui;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.xixinbase.R;
import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.listener.OnBackListener;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.util.ActivityAnimationListener;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.util.Movable;
import com.caldario.xixinbase.util.SwipeBackHelper;
import com.caldario.xixinbase.util.TaskExecutor;
import com.caldario.xixinbase.widget.RootViewGroup;
import com.caldario.xixinbase.widget.TitleBar;

public abstract class BaseActivityGroup extends ActivityGroup
		implements ActivityAnimationListener {
	/**
	 * Value returned by getIntExtra when the intent carries no GO_BACK_ID extra; initBackText
	 * hides the back button when it sees it.
	 */
	public static final int DEF_GO_BACK = -1;
	private FrameLayout mainContainer;
	private String tag;
	TitleBar titleBar;
	/**
	 * Stays null unless onCreate created it, so every use is null-checked and the page then
	 * behaves like a plain activity.
	 */
	private SwipeBackHelper finishHandler;

	private boolean registStatistics = true;
	/**
	 * Read only at the end of onCreate, so setFlingFinish(false) works only when called from a
	 * hook that runs before that point, such as preCreate or init.
	 */
	private boolean flingFinish = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate and before any view exists, so it can only set state such as
		// flingFinish, not touch views.
		preCreate();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		// Must run before findViews, because it inflates the subclass layout into the content
		// frame and looks up the title bar that later steps use.
		initContentView();
		findViews();
		initEvent();
		init();
		loadData();
		// Runs after init, so a back text set by the subclass in init is replaced by the one from
		// the intent, or the button is hidden.
		initBackText();
		initBackEvent();
		if (flingFinish) {
			if (XiXinApplication.getCacheVersion() == 5) {
				finishHandler = new SwipeBackHelper(this);
				finishHandler.setAnimationListener(this);
			}
		}

	}

	public UserInfo getUserInfo() {
		return getXiXinApplication().getUserInfo();
	}

	public XiXinApplication getXiXinApplication() {
		return (XiXinApplication) getApplication();
	}

	public void executeDBThread(Runnable runnable, int delay) {
		TaskExecutor.getInstance().executeDBThread(runnable, delay);
	}

	public void executeOtherThread(Runnable runnable, int delay) {
		TaskExecutor.getInstance().executeOtherThread(runnable, delay);
	}

	/**
	 * Looks up the record that ActivityInfoManager keeps for this package and class pair, and
	 * returns its activity.
	 */
	public Activity getActivity(String packageName, String className) {
		return ActivityInfoManager.getInstance().find(packageName, className)
				.getActivity();
	}

	private void initBackEvent() {
		if (titleBar != null) {
			titleBar.setBackClickListener(new BaseGroupBackClickListener(this));
		}
	}

	protected abstract int setView();

	protected abstract void findViews();

	protected abstract void initEvent();

	protected abstract void init();

	protected abstract void loadData();

	OnBackListener mGoBackListener;

	protected void setGoBackListener(OnBackListener goBackListener) {
		mGoBackListener = goBackListener;
	}

	/**
	 * The GO_BACK_ID extra is treated as a string resource id for the back label. With no extra,
	 * backId is -1 and the button is hidden. If setBackText throws for the given id, the button is
	 * hidden as well.
	 */
	public void initBackText() {
		Intent intent = getIntent();
		if (intent == null || titleBar == null)
			return;
		int backId;
		backId = intent.getIntExtra("GO_BACK_ID", DEF_GO_BACK);
		if (backId == DEF_GO_BACK) {
			hideBackBar();
		} else {
			try {
				setBackText(backId);
			} catch (Exception e) {
				hideBackBar();
			}
		}
	}

	public void setBackBtnText(String back) {
		titleBar.setBackText(back);
	}

	/**
	 * Returns the application's session key, not the tag field below.
	 */
	public String getApplicationTag() {
		return getXiXinApplication().getSessionKey();
	}

	/**
	 * These title bar helpers assume the layout supplied a TitleBar under activity_base_titlebar;
	 * unlike the back-button setup, they don't check for null.
	 */
	public void hideTitleBar() {
		titleBar.setVisibility(View.GONE);
	}

	public void setTitleText(int resid) {
		titleBar.setTitle(resid);
	}

	public void setTitleText(String str) {
		titleBar.setTitle(str);
	}

	public void hideBackBar() {
		titleBar.hideBackButton();
	}

	public void setBackText(int backText) {
		titleBar.setBackText(backText);
	}

	public void setBackText(String backText) {
		titleBar.setBackText(backText);
	}

	public void setMiddleTextListener(RepeatSafeClickListener listener) {
		titleBar.setMiddleTextClickListener(listener);
	}

	public void setBackListener(RepeatSafeClickListener listener) {
		titleBar.setBackClickListener(listener);
	}

	public void showLeftProgressBar(String text) {
		titleBar.showLeftProgress(text);
	}

	/**
	 * 隐藏左边进度条
	 * 
	 */
	public void hideLeftProgressBa() {
		titleBar.hideLeftProgress();
	}

	/**
	 * 显示中间进度条
	 * 
	 */
	public void showMiddleProgressBar(String text) {
		titleBar.showMiddleProgress(text);
	}

	public void hideMiddleProgressBar() {
		titleBar.hideMiddleProgress();
	}

	/**
	 * 返回中间进度条是否显示
	 * 
	 */
	public boolean isShowMiddleProgressBar() {
		return titleBar.isMiddleProgressShowing();
	}

	/**
	 * 显示右边进度条
	 * 
	 * @param text
	 */
	public void showRightProgressBar(String text) {
		titleBar.showRightProgress(text);
	}

	/**
	 * 隐藏右边进度条
	 * 
	 */
	public void hideRightProgressBar() {
		titleBar.hideRightProgress();
	}

	public void setRightBtnText(int text) {
		titleBar.setRightButtonText(text);
	}

	public void setRightBtnText(String text) {
		titleBar.setRightButtonText(text);
	}

	public void hideRightBtn() {
		titleBar.hideRightButton();
	}

	public void setRightBtnListener(RepeatSafeClickListener listener) {
		titleBar.setRightButtonListener(listener);
	}

	public void setRightBtnBG(Drawable d) {
		titleBar.setRightButtonBackground(d);
	}

	public void setRightBtnBG(int id) {
		titleBar.setRightButtonBackground(id);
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

	/**
	 * A free label kept per page; this class only stores and returns it.
	 */
	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	private void initContentView() {
		titleBar = (TitleBar) findViewById(ViewIds.activity_base_titlebar);
		mainContainer = (FrameLayout) findViewById(ViewIds.activity_base_content);
		LayoutInflater.from(this).inflate(setView(), mainContainer);
	}

	/**
	 * The icon type marks the kind of toast: 0 in the error helpers, 1 in the alert helpers, 2 in
	 * the success helpers, all shown for Toast.LENGTH_LONG.
	 */
	public void showToastError(int msgId) {
		ToastUtil.makeText(this, msgId, Toast.LENGTH_LONG, true).setIconType(0)
				.show();
	}

	public void showToastError(String text) {
		ToastUtil.makeText(this, text, Toast.LENGTH_LONG, true).setIconType(0).show();
	}

	public void showToastSuccess(int msgId) {
		ToastUtil.makeText(this, msgId, Toast.LENGTH_LONG, true).setIconType(2)
				.show();
	}

	public void showToastSuccess(String text) {
		ToastUtil.makeText(this, text, Toast.LENGTH_LONG, true).setIconType(2)
				.show();
	}

	public void showToastAlert(int msgId) {
		ToastUtil.makeText(this, msgId, Toast.LENGTH_LONG, true).setIconType(1)
				.show();
	}

	public void showToastAlert(String text) {
		ToastUtil.makeText(this, text, Toast.LENGTH_LONG, true).setIconType(1).show();
	}

	protected void preCreate() {
	}

	@Override
	protected void onResume() {
		// Called before super.onResume under the same cache-version check that creates the swipe
		// helper, so a page left half-swiped shows at rest when it returns.
		if (XiXinApplication.getCacheVersion() == 5) {
			scrollToBack();
		}
		super.onResume();

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// While the helper reports a swipe gesture, the event is consumed here and child views
		// never receive it.
		if (finishHandler != null && finishHandler.onInterceptTouch(ev)) {
			return true;
		}
		return super.dispatchTouchEvent(ev);
	}

	protected void setFlingFinish(boolean flingFinish) {
		this.flingFinish = flingFinish;
	}

	@Override
	public void finish() {
		Log.i("BaseActivity", "finish()");
		if (finishHandler != null) {
			finishHandler.animateOpen();
		} else {
			super.finish();
		}
	}

	/**
	 * Bypasses the swipe animation and ends the activity at once.
	 */
	public void finishActivity() {
		Log.i("BaseActivity", "finishActivity()");
		super.finish();
	}

	public void scrollToBack() {
		// Assumes the first child of the content root is a RootViewGroup; its horizontal scroll is
		// the swipe offset, which is set back to 0.
		ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);
		RootViewGroup child = (RootViewGroup) parent.getChildAt(0);
		if (child.getScrollX() != 0) {
			child.scrollTo(0, 0);
		}
	}

	private void clearViewPressed(ViewGroup v) {
	}

	/**
	 * Has no effect on pages where no swipe helper was created.
	 */
	public void setActivityCanMoveHandler(Movable movable) {
		if (finishHandler != null) {
			finishHandler.setSwipeCallback(movable);
		}
	}

	@Override
	public void activityAnimationComplete() {
	}

	@Override
	public void activityAnimationReBack() {
		clearViewPressed(mainContainer);
	}

	@Override
	public void activityAnimationFinish() {
	}

	public void activityAnimationFirstOpen() {
	}

}
