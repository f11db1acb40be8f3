package com.caldario.mobilepay.ui;

import android.app.ActivityGroup;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.caldario.libs.widget.MarqueeTextView;
import com.caldario.mobilepay.i.GoBackListener;

/**
 * MPBaseActivity's page template for pages that embed other activities (LocalActivityManager).
 */
@SuppressWarnings("deprecation")
public abstract class MPBaseActivityGroup extends ActivityGroup {
	protected Button goBack;
	protected MarqueeTextView title;
	GoBackListener mGoBackListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		preCreate();
		super.onCreate(savedInstanceState);
		setContentView(setView());
		goBack = (Button) findViewById(242);
		title = (MarqueeTextView) findViewById(243);
		if (goBack != null) {
			goBack.setText("返回");
			goBack.setOnClickListener(new TitleBackClickListener(this));
		}
		findViews();
		initEvent();
		init();
		loadData();
	}

	public void preCreate() {
	}

	protected abstract View setView();

	protected abstract void findViews();

	protected abstract void initEvent();

	protected abstract void init();

	protected abstract void loadData();

	protected void setGoBackListener(GoBackListener l) {
		this.mGoBackListener = l;
	}

	protected void setTitleBarText(String text) {
		if (title != null) {
			title.setText(text);
		}
	}
}
