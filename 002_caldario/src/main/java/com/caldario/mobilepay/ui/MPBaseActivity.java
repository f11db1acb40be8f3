/*
 * Base screen for the payment flow that fixes the order in which a subclass builds itself.
 * onCreate runs preCreate and creates the content view from setView. Unless fororbiddenTitleBar is
 * set, it then wires the shared back button and title bar, and finally it calls findViews,
 * initEvent, init and loadData. It also offers toast helpers for error, success and alert messages
 * and a way to hide the soft keyboard.
 */
package com.caldario.mobilepay.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.caldario.libs.widget.MarqueeTextView;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.mobilepay.i.GoBackListener;

public abstract class MPBaseActivity extends Activity {

	public static final int SHOW_GOBACK_ID = 1;
	public static final int HIDE_GOBACK_ID = -2;
	private CharSequence titleBarText;
	public static final String GO_BACK = "GO_BACK";
	/**
	 * 按钮“<返回”
	 */
	protected Button goBack;
	/**
	 * 标题栏文字
	 */
	protected MarqueeTextView title;

	/**
	 * When true, the back button and title lookups and their setup are skipped.
	 */
	protected boolean fororbiddenTitleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Runs before super.onCreate and setView, so a subclass can read its intent or set
		// fororbiddenTitleBar before the view and title bar are set up.
		preCreate();
		super.onCreate(savedInstanceState);
		View mView = setView();
		setContentView(mView);

		if (!fororbiddenTitleBar) {
			baseFindViews();
			baseInitEvent();
			baseInit();
		}

		findViews();
		initEvent();
		init();
		loadData();
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();

	}
	/**
	 * 在onCreate()方法前调用
	 */
	public void preCreate() {
	}
	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * 加载布局
	 */
	protected abstract View setView();

	/**
	 * 查找引用
	 */
	protected abstract void findViews();

	/**
	 * 事件绑定
	 */
	protected abstract void initEvent();

	/**
	 * 初始化
	 */
	protected abstract void init();

	/**
	 * 加载数据
	 */
	protected abstract void loadData();

	protected void hideSoftInput(View mView) {
		InputMethodManager iManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		iManager.hideSoftInputFromWindow(mView.getWindowToken(), 0);
	}

	/**
	 * 查找引用“返回”按钮和标题文字
	 */
	private void baseFindViews() {
		goBack = (Button) findViewById(242);
		title = (MarqueeTextView) findViewById(243);
	}

	/**
	 * 为返回按钮绑定事件
	 */
	private void baseInitEvent() {
		if (goBack != null) {
			goBack.setOnClickListener(new TitleBackClickListener(this));
		}
	}

	/**
	 * 初始化返回按钮的文字、标题栏的文字
	 */
	private void baseInit() {
		// Only logs when a title bar view is missing; the code below still runs against whichever
		// one exists.
		if (title == null || goBack == null) {
			if (!fororbiddenTitleBar) {
				Log.e("debug","没有引入布局title_bar.xml");
			}
		}

		Intent intent = this.getIntent();
		if (intent != null && goBack != null) {
			// GO_BACK defaults to SHOW_GOBACK_ID, which shows the default label. HIDE_GOBACK_ID or
			// -1 hides the button, and any other value is passed to setText as a string resource
			// id.
			int showReturn = intent.getIntExtra(GO_BACK, 1);
			if (showReturn == HIDE_GOBACK_ID || showReturn == -1) {
				goBack.setVisibility(View.GONE);
			} else {
				if (showReturn != SHOW_GOBACK_ID) {
					goBack.setText(showReturn);
				} else {
					goBack.setText("返回");
				}
			}
		}

		// Applies text that setTitleBarText stored before the title view was found.
		if (titleBarText != null && title != null) {
			title.setText(titleBarText);
		}
	}

	GoBackListener mGoBackListener;

	protected void setGoBackListener(GoBackListener l) {
		this.mGoBackListener = l;
	}

	/**
	 * Before baseFindViews runs, the text is kept and applied later by baseInit.
	 */
	protected void setTitleBarText(String text) {
		if (title != null) {
			title.setText(text);
		} else {
			titleBarText = text;
		}
	}

	public boolean isForbiddenTitleBar() {
		return fororbiddenTitleBar;
	}

	public void setForbiddenTitleBar(boolean forbiddenTitleBar) {
		this.fororbiddenTitleBar = forbiddenTitleBar;
	}

	/**
	 * The show methods differ only in the icon type they pass: 0 here, 2 for success and 1 for
	 * alert.
	 */
	public void showError(int resid){
		ToastUtil infoviewBasic = ToastUtil.makeText(this, resid,Toast.LENGTH_LONG, true);
		ToastUtil infoview = infoviewBasic.setIconType(0);
		infoview.show();
	}

	public void showError(String resid){
		ToastUtil infoviewBasic = ToastUtil.makeText(this, resid,Toast.LENGTH_LONG, true);
		ToastUtil infoview = infoviewBasic.setIconType(0);
		infoview.show();
	}

	public void showSuccess(String resid){
		ToastUtil infoviewBasic = ToastUtil.makeText(this, resid,Toast.LENGTH_LONG, true);
		ToastUtil infoview = infoviewBasic.setIconType(2);
		infoview.show();
	}

	public void showSuccess(int resid){
		ToastUtil infoviewBasic = ToastUtil.makeText(this, resid,Toast.LENGTH_LONG, true);
		ToastUtil infoview = infoviewBasic.setIconType(2);
		infoview.show();
	}


	public void showAlert(int resid){
		ToastUtil infoviewBasic = ToastUtil.makeText(this, resid,Toast.LENGTH_LONG, true);
		ToastUtil infoview = infoviewBasic.setIconType(1);
		infoview.show();
	}

}
