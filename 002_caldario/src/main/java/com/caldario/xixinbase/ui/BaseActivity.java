/*
 * Base activity that wraps every subclass screen in a shared layout with a title bar, a
 * network-warning strip and a content frame, and exposes the title bar through thin delegating
 * methods. onCreate runs a fixed order: preCreate, the base layout, the subclass layout inflated
 * into the frame, the hooks findViews, initEvent, init and loadData, then registration of an
 * ActivityRecord with ActivityInfoManager. When the cached version is 5, swipe-to-finish is
 * enabled; SwipeBackHelper then intercepts touches and finish animates instead. Activity starts
 * are refused unless the intent carries the source flag or validation is off.
 */
package com.caldario.xixinbase.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldario.libs.utils.DeviceUtils;
import com.caldario.libs.utils.NetworkChecker;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.xixinbase.AppColorIds;
import com.caldario.xixinbase.R;
import com.caldario.xixinbase.ViewIds;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.listener.OnBackListener;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.util.ActivityAnimationListener;
import com.caldario.xixinbase.util.ActivityInfoManager;
import com.caldario.xixinbase.util.ActivityRecord;
import com.caldario.xixinbase.util.Movable;
import com.caldario.xixinbase.util.SwipeBackHelper;
import com.caldario.xixinbase.util.TaskExecutor;
import com.caldario.xixinbase.widget.OnIndexChangeListener;
import com.caldario.xixinbase.widget.RootViewGroup;
import com.caldario.xixinbase.widget.TitleBar;

public abstract class BaseActivity extends Activity implements ActivityAnimationListener {
	/**
	 * Set only at the end of onCreate, when flingFinish is true and the cached version is 5. It is
	 * null otherwise, and every use below checks for null first.
	 */
	private SwipeBackHelper finishHandler;
	OnBackListener mGoBackListener;
	/**
	 * Built and registered with ActivityInfoManager in onCreate, and removed again in onDestroy.
	 */
	private ActivityRecord actInfo;
	/**
	 * Copied into the ActivityRecord when initActivityInfo runs in onCreate. To reach the record,
	 * setTag must be called before that point, for example from preCreate or init.
	 */
	private String tag;
	TitleBar titleBar;
	FrameLayout mainContainer;
	/**
	 * Read once in onCreate after the subclass hooks, so setUseCommonBG only takes effect if
	 * called from preCreate or one of those hooks.
	 */
	private boolean useCommentBG = true;
	/**
	 * Sentinel for a missing GO_BACK_ID extra; initBackText hides the back button when it sees it.
	 */
	public static final int DEF_GO_BACK = -1;

	/** 网络异常时候提示条 */
	private RelativeLayout netRl;

	/**
	 * When false, showOrHideNetTip leaves the strip's visibility untouched.
	 */
	private boolean isShowNetRl = true;
	/**
	 * When true, checkSource refuses intents whose INTENT_FLAG_SOURCE extra is not true.
	 */
	private boolean valideSource = true;

	/**
	 * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
	 */
	public static final long REFRESH_TIME = 5 * 60 * 1000;

	/**
	 * Set to true in onDestroy after the record is removed; nothing in this class resets it.
	 */
	protected boolean isDestroy;

	/**
	 * Decides whether onResume and onPause report to StatService. Change it before onResume so
	 * that both calls stay paired.
	 */
	private boolean registStatistics = true;

	/**
	 * Checked only at the end of onCreate, so disabling swipe-to-finish must happen in preCreate
	 * or a subclass hook.
	 */
	private boolean flingFinish = true;

	/**
	 * Copied into the ActivityRecord when it is built; later calls to
	 * setNeedLowerActivityAnimation do not update that record.
	 */
	private boolean isNeedLowerActivityAniamtion = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate and before any view exists, so subclasses can change flags
		// such as flingFinish here.
		preCreate();
		super.onCreate(savedInstanceState);
		// The base layout must be in place before initContentView looks up the title bar, net
		// strip and content frame.
		setContentView(R.layout.activity_base);
		initContentView();
		// By now the subclass layout from setView is already inflated into the content frame, so
		// findViews can look up its views.
		findViews();

		// Needs the title bar found by initContentView; the base layout must contain it.
		setMiddleTextOnDoubleClick();
		initEvent();
		init();
		loadData();
		// The record is built after init and loadData so that a tag set there is captured, and it
		// is registered right after.
		initActivityInfo();
		addActivity();
		if (useCommentBG)
			this.findViewById(ViewIds.activity_base_container).setBackgroundResource(AppColorIds.main_bg_color);

		// Both calls need netRl from the base layout.
		initNetTipClick();
		showOrHideNetTip();
		initBackEvent();
		// Runs after the subclass hooks, so it overrides any back-button visibility they set; with
		// no GO_BACK_ID extra, the button ends up hidden.
		initBackText();
		// Receives the saved state last, after the views and the record exist; the bundle is null
		// on a fresh start.
		saveStateCallBack(savedInstanceState);
		// 初始化框架,仅用于区分FEATURE
		if (flingFinish && getXiXinApplication().getCacheVersion() == 5) {
			finishHandler = new SwipeBackHelper(this);
			finishHandler.setAnimationListener(this);
		}

	}

	protected void setFlingFinish(boolean flingFinish) {
		this.flingFinish = flingFinish;
	}

	/**
	 * 设置v5tab 滑向原点
	 */
	final void scrollToTop(ViewGroup view) {

		// Walks the view tree depth first, moving every ScrollView to the top and every ListView
		// to its first item. Nested groups are searched even inside a matched view.
		int count = view.getChildCount();
		for (int i = 0; i < count; i++) {
			View temp = view.getChildAt(i);

			if (temp instanceof ScrollView) {
				((ScrollView) temp).scrollTo(0, 0);
			} else if (temp instanceof ListView) {
				((ListView) temp).setSelection(0);
			}
			if (temp instanceof ViewGroup && ((ViewGroup) temp).getChildCount() != 0) {
				scrollToTop((ViewGroup) temp);
			}
		}
	}

	@Override
	protected void onResume() {
		// With the swipe feature on, any horizontal scroll of the root view is reset before the
		// screen resumes.
		if (getXiXinApplication().getCacheVersion() == 5) {
			scrollToBack();
		}
		super.onResume();
		if (registStatistics) {
			StatService.onResume(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (registStatistics) {
			StatService.onPause(this);
		}
	}

	protected void saveStateCallBack(Bundle savedInstanceState) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the record so ActivityInfoManager no longer finds this activity.
		removeActivity();
		isDestroy = true;
	}

	protected void registStatistics(boolean flag) {
		registStatistics = flag;
	}

	public void setUseCommonBG(boolean useCommentBG) {
		this.useCommentBG = useCommentBG;
	}

	public XiXinApplication getXiXinApplication() {
		return (XiXinApplication) this.getApplication();
	}

	/** 读取数据库。 */
	public void executeDBThread(Runnable runnable, int priority) {
		TaskExecutor.getInstance().executeDb(runnable, priority);
	}

	public void executeOtherThread(Runnable runnable, int priority) {
		TaskExecutor.getInstance().executeOther(runnable, priority);
	}

	/**
	 * 获取唯一标示。
	 */
	public String getApplicationTag() {
		return this.getXiXinApplication().getSessionKey();
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public UserInfo getUserInfo() {
		return getXiXinApplication().getUserInfo();
	}

	/** 通过TAG查找相关Activity。 */
	public Activity getActivity(String tag, String key) {
		Activity act = null;
		ActivityRecord info = ActivityInfoManager.getInstance().findRecord(tag, key);
		if (info != null)
			act = info.getActivity();
		return act;
	}

	/** 是否校验启动来源。 */
	public void setValideSource(boolean flag) {
		this.valideSource = flag;
	}

	private void initBackEvent() {
		if (titleBar != null) {
			// Back taps on the title bar go to BaseBackClickListener with this activity.
			titleBar.setBackClickListener(new BaseBackClickListener(this));
		}
	}

	/**
	 * 初始化返回按钮文字。
	 */
	public void initBackText() {
		Intent intent = getIntent();
		if (intent != null && titleBar != null) {
			int resource = intent.getIntExtra("GO_BACK_ID", DEF_GO_BACK);
			if (resource == DEF_GO_BACK) {
				this.hideBackBar();
			} else {
				// A GO_BACK_ID whose resource cannot be applied also hides the button, because
				// setBackText's exception is caught.
				try {
					this.setBackText(resource);
				} catch (Exception e) {
					this.hideBackBar();
				}
			}

		}
	}

	/**
	 * This method and the title-bar methods below dereference titleBar, which is assigned only in
	 * onCreate.
	 */
	public void hideTitleBar() {
		this.titleBar.setVisibility(View.GONE);
	}

	public void showTitleBar() {
		this.titleBar.setVisibility(View.VISIBLE);
	}

	public void setTitleText(int id) {
		this.titleBar.setTitle(id);
	}

	public void setTitleText(String msg) {
		this.titleBar.setTitle(msg);
	}

	public String getTitleText() {
		return titleBar.getTitle();
	}

	/** 一级菜单切换。 */
	public void setMenuTitle(String[] menuTitles) {
		this.titleBar.setMenuTitles(menuTitles);
	}

	/** 二级菜单切换。 */
	public void setDynamicTitle(String title) {
		titleBar.setDynamicTitle(title);
	}

	/** 右侧显示文字。 */
	public void setRightBtnText(String text, int textId) {
		this.titleBar.setRightButtonText(text, textId);
	}

	/**
	 * 设置二级导航点击监听。
	 * 
	 * @param l
	 *            监听
	 */
	public void setMenuListener(OnIndexChangeListener l) {
		this.titleBar.setMenuListener(l);
	}

	/** 隐藏返回按钮。 */
	public void hideBackBar() {
		this.titleBar.hideBackButton();
	}

	/** 显示返回按钮。 */
	public void showBackBar() {
		this.titleBar.showBackButton();
	}

	/**
	 * 设置返回按钮。
	 */
	public void setBackText(int resource) {
		this.titleBar.setBackText(resource);
	}

	/**
	 * 设置返回按钮。
	 */
	public void setBackText(String text) {
		this.titleBar.setBackText(text);
	}

	/** 设置返回文字大小，颜色 */
	public void setBackTextSytle(int size, int color) {
		this.titleBar.setBackTextStyle(size, color);
	}

	/**
	 * 设置中间部分文字点击事件。
	 * 
	 * @param l
	 *            监听
	 */
	public void setMiddleTextListener(RepeatSafeClickListener l) {
		this.titleBar.setMiddleTextClickListener(l);
	}

	/** 设置返回监听。 */
	protected void setGoBackListener(OnBackListener l) {
		this.mGoBackListener = l;
	}

	public void showLeftProgressBar(String text) {
		this.titleBar.showLeftProgress(text);
	}

	public void hideLeftProgressBa() {
		this.titleBar.hideLeftProgress();
	}

	public void showMiddleProgressBar(String text) {
		this.titleBar.showMiddleProgress(text);
	}

	public boolean isShowMiddleProgressBar() {
		return titleBar.isMiddleProgressShowing();
	}

	public void hideMiddleProgressBar() {
		this.titleBar.hideMiddleProgress();
	}

	public void showRightProgressBar(String text) {
		this.titleBar.showRightProgress(text);
	}

	public void hideRightProgressBar() {
		this.titleBar.hideRightProgress();
	}

	/** 设置右侧文字。 */
	public void setRightBtnText(int id) {
		this.titleBar.setRightButtonText(id);
	}

	/** 设置右侧文字按钮可用。 */
	public void setRightBtnEnable(boolean enable) {
		this.titleBar.setRightButtonEnabled(enable);
	}

	/** 设置右侧按钮监听。 */
	public void setRightBtnListener(RepeatSafeClickListener listener) {
		this.titleBar.setRightButtonListener(listener);
	}

	public void setRightBtnBG(Drawable background) {
		this.titleBar.setRightButtonBackground(background);
	}

	public void setRightBtnBG(int drawable) {
		this.titleBar.setRightButtonBackground(drawable);
	}

	public void setTitleBarBg(Drawable background) {
		this.titleBar.setTitleBarBackground(background);
	}

	public void setTitleBarBg(int background) {
		this.titleBar.setTitleBarBackground(background);
	}

	public void setTitleBarColor(int color) {
		titleBar.setTitleBarColor(color);
	}

	public void setRightButtomText(String text) {
		setRightBtnText(text);
	}

	/** 设置右侧文字。 */
	public void setRightBtnText(String text) {
		this.titleBar.setRightButtonText(text);
	}

	/** 设置标题字体和大小。 */
	public void setTitleStyle(int size, int color) {
		this.titleBar.setTitleStyle(size, color);
	}

	/** 显示右侧按钮。 */
	public void showRightBtn() {
		this.titleBar.showRightButton();
	}

	/** 隐藏右侧按钮。 */
	public void hideRightBtn() {
		this.titleBar.hideRightButton();
	}

	/**
	 * 隐藏键盘
	 */
	public void hideSoftInput(View v) {
		InputMethodManager m = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// A null view does nothing; otherwise the view's window token identifies which window's
		// keyboard to hide.
		if (m != null && v != null) {
			m.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	/**
	 * 显示键盘
	 */
	protected void showSoftInput(View v) {
		InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(v, 0);
	}

	/** 获取左侧按钮ID。 */
	public int getLeftId() {
		return this.titleBar.getLeftId();
	}

	/** 获取中间按钮ID。 */
	public int getCenterId() {
		return this.titleBar.getCenterId();
	}

	/** 获取右侧按钮ID。 */
	public int getRightId() {
		return this.titleBar.getRightId();
	}

	public View getTitleBar() {
		return titleBar;
	}

	/** 隐藏右侧小红点。 */
	public void hideRightIndicateText() {
		this.titleBar.hideRightIndicateText();
	}

	/** 显示右侧小红点。 */
	public void showRightIndicateText() {
		this.titleBar.showRightIndicateText();
	}

	/** 设置小红点。 */
	public void setIndicateText(int id) {
		this.titleBar.setIndicateText(id);
	}

	/**
	 * Returns the record from onCreate. If called earlier, it builds an unregistered record with
	 * the current tag, which onCreate then replaces with a registered one.
	 */
	public ActivityRecord getActivityInfo_2() {
		if (actInfo != null)
			return actInfo;
		initActivityInfo();
		return actInfo;
	}

	public ActivityRecord getCurrentActivityInfo() {
		return getActivityInfo_2();
	}

	/**
	 * Called from onCreate in the order findViews, initEvent, init, loadData, after the subclass
	 * layout is inflated.
	 */
	protected abstract void init();

	protected abstract void findViews();

	protected abstract void initEvent();

	protected abstract void loadData();

	/**
	 * Returns the layout resource that initContentView inflates into the content frame.
	 */
	protected abstract int setView();

	private void initContentView() {
		titleBar = (TitleBar) findViewById(ViewIds.activity_base_titlebar);
		netRl = (RelativeLayout) findViewById(ViewIds.late_tip);
		mainContainer = (FrameLayout) findViewById(ViewIds.activity_base_content);
		// Passing mainContainer as the root attaches the inflated layout directly to the content
		// frame.
		LayoutInflater.from(this).inflate(setView(), mainContainer);
	}

	private void initActivityInfo() {
		actInfo = new ActivityRecord(this, tag);
		actInfo.setNeedLowerAnimation(this.isNeedLowerActivityAniamtion);
	}

	private void addActivity() {
		ActivityInfoManager.getInstance().addRecord(actInfo);
	}

	private void removeActivity() {
		ActivityInfoManager.getInstance().removeRecord(actInfo);
	}

	protected void preCreate() {

	}

	/**
	 * Checks connectivity only at call time. onCreate calls it once, so the strip changes again
	 * only when this method is called again.
	 */
	public void showOrHideNetTip() {
		if (isShowNetRl) {
			if (NetworkChecker.isConnected()) {
				netRl.setVisibility(View.GONE);
			} else {
				netRl.setVisibility(View.VISIBLE);
			}
		}
	}

	private void initNetTipClick() {
		netRl.setOnClickListener(new NetTipClickListener(this));
	}

	public void showToastError(int string) {
		// Icon type 0 is used for errors, 1 for alerts and 2 for success; every toast uses the
		// long duration.
		ToastUtil.makeText(this, string, Toast.LENGTH_LONG, true).setIconType(0).show();
	}

	public void showToastError(String string) {
		ToastUtil.makeText(this, string, Toast.LENGTH_LONG, true).setIconType(0).show();
	}

	public void showToastSuccess(int string) {
		ToastUtil.makeText(this, string, Toast.LENGTH_LONG, true).setIconType(2).show();
	}

	public void showToastSuccess(String string) {
		ToastUtil.makeText(this, string, Toast.LENGTH_LONG, true).setIconType(2).show();
	}

	public void showToastAlert(int string) {
		ToastUtil.makeText(this, string, Toast.LENGTH_LONG, true).setIconType(1).show();
	};

	public void showToastAlert(String string) {
		ToastUtil.makeText(this, string, Toast.LENGTH_LONG, true).setIconType(1).show();
	};

	@Override
	public void startActivity(Intent intent) {
		// All four overridden start paths pass through checkSource. A refused start only logs, and
		// startActivityIfNeeded returns false.
		if (checkSource(intent)) {
			super.startActivity(intent);
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		if (checkSource(intent)) {
			super.startActivityForResult(intent, requestCode);
		}
	}

	@Override
	public void startActivityFromChild(Activity child, Intent intent, int requestCode) {
		if (checkSource(intent)) {
			super.startActivityFromChild(child, intent, requestCode);
		}
	}

	@Override
	public boolean startActivityIfNeeded(Intent intent, int requestCode) {
		if (checkSource(intent)) {
			return super.startActivityIfNeeded(intent, requestCode);
		} else {
			return false;
		}

	}

	/**
	 * For example, with validation on, an intent without INTENT_FLAG_SOURCE reads as false and is
	 * refused; after setValideSource(false), every intent passes.
	 */
	private boolean checkSource(Intent intent) {
		boolean allowed;
		if (valideSource) {
			allowed = intent.getBooleanExtra("INTENT_FLAG_SOURCE", false);
			if (!allowed) {
				Log.e("debug", "activity启动来源不正确，请使用ActivityJumpManager");
			}
		} else {
			allowed = true;
		}
		return allowed;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When the swipe helper claims an event, the activity's views never see it. An exception
		// during dispatch is printed and the event is reported as unhandled.
		boolean handled = false;
		try {
			if (finishHandler != null && finishHandler.onInterceptTouch(ev)) {
				handled = true;
			} else {
				handled = super.dispatchTouchEvent(ev);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return handled;
	}

	protected void observerTitleBar() {
		// Registers a global layout listener on the title bar through TitleBarLayoutListener;
		// observeredTitleBar below is an empty hook subclasses can override.
		getTitleBar().getViewTreeObserver().addOnGlobalLayoutListener(new TitleBarLayoutListener(this));
	}

	protected void observeredTitleBar(int tuHeight) {

	}

	@Override
	public void finish() {
		Log.i("BaseActivity", "finish()");
		// With swipe enabled and this not the last recorded activity, finish calls the helper's
		// animateOpen instead of finishing at once; finishActivity bypasses this branch.
		if (this.finishHandler != null && !ActivityInfoManager.getInstance().isLastActivity()) {
			this.finishHandler.animateOpen();
		} else {
			super.finish();
		}

	}

	public void finishActivity() {
		Log.i("BaseActivity", "finishActivity()");
		// Calls Activity.finish directly and skips the swipe path in the overridden finish.
		super.finish();
	}

	/**
	 * 滑动到原始界面
	 */
	public void scrollToBack() {
		// Assumes the content root's first child is a RootViewGroup; the cast throws otherwise.
		RootViewGroup mRootView = (RootViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		// 防止重复调用clear
		if (mRootView.getScrollX() != 0) {
			// scrollTo会调用Invalid
			mRootView.scrollTo(0, 0);
		}
	}

	private void clearViewPressed(ViewGroup root) {
	}

	protected void setNeedLowerActivityAnimation(boolean flag) {
		this.isNeedLowerActivityAniamtion = flag;
	}

	public void activityAnimationFirstOpen() {

	}

	@Override
	public void activityAnimationFinish() {
	}

	@Override
	public void activityAnimationComplete() {
	}

	@Override
	public void activityAnimationReBack() {
		clearViewPressed(mainContainer);
	}

	public void setActivityCanMoveHandler(Movable handler) {
		// No effect unless swipe-to-finish was enabled in onCreate.
		if (this.finishHandler != null) {
			this.finishHandler.setSwipeCallback(handler);
		}
	}

	/**
	 * 设置向右滑动只能左半屏
	 */
	public void setTouchAbleOnlyLeft() {
		if (this.finishHandler != null) {
			// Limits where a swipe may start to an edge 20 dp wide, converted to pixels for the
			// current screen density.
			finishHandler.setEdgeLimit(DeviceUtils.dipToPx(20f));
		}
	}

	public void setLowerRootView(Activity activity) {
		if (this.finishHandler != null && activity != null) {
			// Hands the helper the other activity's root RootViewGroup as its behind view. This is
			// skipped when swipe is off, the activity is null, or the view is missing.
			RootViewGroup lowerViewGroup = (RootViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
			if(lowerViewGroup != null){
				this.finishHandler.setBehindView(lowerViewGroup);
			}
		}
	}

	public void setMiddleTextOnDoubleClick() {
		// A double tap on the title's middle text goes to BaseScrollToTopClickListener with this
		// activity.
		titleBar.setMiddleDoubleClickListener(new BaseScrollToTopClickListener(this));
	}

	/**
	 * please call this method in
	 * {@link #observeredTitleBar(int)}
	 * 
	 * @return true if soft input is shown else false
	 */
	public boolean isSoftInputShow() {
		View viewById = getWindow().findViewById(android.R.id.content);
		Log.i("SoftInput", viewById.getHeight() + "+++++++++" + viewById.getTop() + "+++++++++" + viewById.getBottom());
		// Treats the keyboard as shown whenever the content view's bottom differs from the screen
		// height. For example, a 1920 px screen with a content bottom of 1100 gives true. The
		// result is only meaningful after layout.
		return viewById.getBottom() != DeviceUtils.getScreenHeight();
	}

	public void setIsShowNetRl(boolean isShowNetRls) {
		isShowNetRl = isShowNetRls;
	}
}
