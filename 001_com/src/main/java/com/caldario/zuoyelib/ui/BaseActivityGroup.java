/*
 * Abstract ActivityGroup base that follows the same creation path as BaseActivity: preCreate
 * before super.onCreate, the shared base layout with the subclass layout inflated into its content
 * frame, then findViews, initEvent, init and loadData in that order. Unlike BaseActivity, it does
 * not register with ActivityManager, set a background, show the offline notice or filter launches.
 * It only sets up the back control and a lazily created loading dialog.
 */
package com.caldario.zuoyelib.ui;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.caldario.libs.widget.CustomToast;
import com.caldario.libs.widget.LoadingDialog;
import com.caldario.zuoyelib.LayoutIds;
import com.caldario.zuoyelib.ViewIds;
import com.caldario.zuoyelib.click.Action;
import com.caldario.zuoyelib.widget.TitleBar;

public abstract class BaseActivityGroup extends ActivityGroup {

	protected abstract int setView();

	protected abstract void findViews();

	protected abstract void init();

	protected abstract void initEvent();

	protected abstract void loadData();

	private FrameLayout mainContainer;
	TitleBar titleBar;
	private View netPromptLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		preCreate();
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_base);
		initContentView();
		findViews();
		initEvent();
		init();
		loadData();
		// Back text is applied after the subclass hooks, so a hook that calls setBackText is
		// overridden by the GO_BACK_ID extra, or the control is hidden when that extra is absent.
		initBackText();
		initBackEvent();
	}

	/**
	 * 初始化返回按钮的文本, GO_BACK_ID为-1或设置出错时隐藏返回按钮
	 */
	public void initBackText() {
		Intent intent = getIntent();
		if (intent != null && titleBar != null) {
			// Uses BaseActivity's -1 sentinel, so both bases treat a missing GO_BACK_ID the same
			// way.
			int backTextResId = intent.getIntExtra("GO_BACK_ID", BaseActivity.DEF_GO_BACK);
			if (backTextResId == BaseActivity.DEF_GO_BACK) {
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

	Action goBackListener;

	private void initBackEvent() {
		if (titleBar != null) {
			titleBar.setBackListener(new BaseActivityGroupBackClickListener(this));
		}
	}

	public void hideTitleBar() {
		titleBar.setVisibility(View.GONE);
	}

	public void setTitleText(String titleText) {
		titleBar.setTitle(titleText);
	}

	public void hideBackBar() {
		titleBar.hideBackAndProgress();
	}

	public void setBackText(int resID) {
		titleBar.setBackText(resID);
	}

	// ///////////////////////进度显示///////////////////////
	private LoadingDialog progressBar;

	/**
	 * Creates the dialog once, cancellable by the back key but not by outside touches;
	 * showProgressBar does nothing until this has run.
	 */
	public void setProgressBarMsg(int msgId) {
		if (progressBar == null) {
			progressBar = new LoadingDialog(BaseActivityGroup.this);
			progressBar.setCanceledOnTouchOutside(false);
			progressBar.setCancelable(true);
		}
		progressBar.setMessageResId(msgId);
	}

	public void showProgressBar() {
		if (progressBar != null && !isFinishing() && !progressBar.isShowing()) {
			progressBar.show();
		}
	}

	public void dismissProgressBar() {
		if (progressBar != null && !isFinishing() && progressBar.isShowing()) {
			progressBar.dismiss();
		}
	}

	// ///////////////////////进度显示///////////////////////

	private void initContentView() {
		titleBar = (TitleBar) findViewById(ViewIds.activity_base_titlebar);
		netPromptLayout = findViewById(ViewIds.netPromptLayout);
		mainContainer = (FrameLayout) findViewById(ViewIds.activity_base_content);
		LayoutInflater.from(this).inflate(setView(), mainContainer);
	}

	public void showToastError(int resId) {
		CustomToast.buildToast(this, resId, Toast.LENGTH_LONG, true).setIconType(0)
				.show();
	}

	protected void preCreate() {
	}
}
