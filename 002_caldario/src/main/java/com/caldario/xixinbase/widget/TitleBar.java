package com.caldario.xixinbase.widget;

import android.content.Context;

import com.caldario.xixinbase.R;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

/**
 * The screens' title bar: a back area on the left (text and progress), the title in the middle
 * (with an optional row of menu titles, a second-level title and a progress), and a button on
 * the right (with a progress and a red dot).
 */
public class TitleBar extends RelativeLayout {
	private LinearLayout leftLayout;
	private TextView backText;
	private ProgressBar leftProgress;
	private LinearLayout centerLayout;
	private TextView titleText;
	private TextView dynamicTitle;
	private LinearLayout menuLayout;
	private ProgressBar middleProgress;
	private LinearLayout rightLayout;
	private Button rightButton;
	private ProgressBar rightProgress;
	private TextView indicateText;
	private OnIndexChangeListener menuListener;

	public TitleBar(Context context) {
		super(context);
		initViews();
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		setBackgroundColor(Color.rgb(0x2b, 0x7c, 0xd3));
		int height = dp(48);
		setMinimumHeight(height);

		leftLayout = new LinearLayout(getContext());
		leftLayout.setId(R.id.title_bar_left);
		leftLayout.setGravity(Gravity.CENTER_VERTICAL);
		leftLayout.setPadding(dp(8), 0, dp(8), 0);
		leftProgress = progress();
		leftProgress.setId(R.id.pro_bar_left);
		leftLayout.addView(leftProgress);
		backText = text(16);
		backText.setText("<");
		backText.setId(R.id.go_back_title);
		leftLayout.addView(backText);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
		lp.addRule(ALIGN_PARENT_LEFT);
		addView(leftLayout, lp);

		centerLayout = new LinearLayout(getContext());
		centerLayout.setId(R.id.title_bar_center);
		centerLayout.setOrientation(LinearLayout.VERTICAL);
		centerLayout.setGravity(Gravity.CENTER);
		LinearLayout titleRow = new LinearLayout(getContext());
		titleRow.setGravity(Gravity.CENTER);
		middleProgress = progress();
		middleProgress.setId(R.id.pro_bar_center);
		titleRow.addView(middleProgress);
		titleText = text(18);
		titleText.setId(R.id.title_center);
		titleRow.addView(titleText);
		centerLayout.addView(titleRow);
		menuLayout = new LinearLayout(getContext());
		menuLayout.setVisibility(GONE);
		centerLayout.addView(menuLayout);
		dynamicTitle = text(12);
		dynamicTitle.setVisibility(GONE);
		centerLayout.addView(dynamicTitle);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
		lp.addRule(CENTER_IN_PARENT);
		addView(centerLayout, lp);

		rightLayout = new LinearLayout(getContext());
		rightLayout.setId(R.id.title_bar_right);
		rightLayout.setGravity(Gravity.CENTER_VERTICAL);
		rightLayout.setPadding(dp(8), 0, dp(8), 0);
		rightProgress = progress();
		rightProgress.setId(R.id.pro_bar_right);
		rightLayout.addView(rightProgress);
		rightButton = new Button(getContext());
		// the screens compare clicks with R.id.button_right
		rightButton.setId(R.id.button_right);
		rightButton.setVisibility(GONE);
		rightLayout.addView(rightButton);
		indicateText = text(10);
		indicateText.setId(R.id.right_indicate_text);
		indicateText.setBackgroundColor(Color.RED);
		indicateText.setVisibility(GONE);
		rightLayout.addView(indicateText);
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
		lp.addRule(ALIGN_PARENT_RIGHT);
		addView(rightLayout, lp);
	}

	private int dp(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	private TextView text(int sp) {
		TextView tv = new TextView(getContext());
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(sp);
		tv.setGravity(Gravity.CENTER);
		return tv;
	}

	private ProgressBar progress() {
		ProgressBar bar = new ProgressBar(getContext());
		bar.setLayoutParams(new LinearLayout.LayoutParams(dp(20), dp(20)));
		bar.setVisibility(GONE);
		return bar;
	}

	// ---- title ----

	public void setTitle(int resId) {
		titleText.setText(resId);
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public String getTitle() {
		return titleText.getText().toString();
	}

	/** size in sp (0 or less keeps it), color an ARGB value. */
	public void setTitleStyle(int size, int color) {
		if (size > 0)
			titleText.setTextSize(size);
		titleText.setTextColor(color);
	}

	public void setDynamicTitle(String title) {
		dynamicTitle.setText(title);
		dynamicTitle.setVisibility(title == null ? GONE : VISIBLE);
	}

	/** A row of first-level menu titles under the title; a tap tells the menu listener its index. */
	public void setMenuTitles(String[] titles) {
		menuLayout.removeAllViews();
		menuLayout.setVisibility(titles == null || titles.length == 0 ? GONE : VISIBLE);
		if (titles == null)
			return;
		for (int i = 0; i < titles.length; i++) {
			TextView tv = text(14);
			tv.setPadding(dp(6), 0, dp(6), 0);
			tv.setText(titles[i]);
			final int index = i;
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (menuListener != null)
						menuListener.onIndexChanged(index);
				}
			});
			menuLayout.addView(tv);
		}
	}

	public void setMenuListener(OnIndexChangeListener listener) {
		this.menuListener = listener;
	}

	public void setMiddleTextClickListener(RepeatSafeClickListener l) {
		centerLayout.setOnClickListener(l);
	}

	/** A double tap on the title runs l. */
	public void setMiddleDoubleClickListener(RepeatSafeClickListener l) {
		GestureDetector detector = new GestureDetector(getContext(), new TitleBarDoubleTapListener(this, l, centerLayout));
		centerLayout.setOnTouchListener(new TitleBarTouchListener(this, detector));
	}

	// ---- back ----

	public void setBackClickListener(RepeatSafeClickListener l) {
		leftLayout.setOnClickListener(l);
	}

	public void setBackText(int resId) {
		backText.setText(resId);
		showBackButton();
	}

	public void setBackText(String text) {
		backText.setText(text);
		showBackButton();
	}

	public void setBackTextStyle(int size, int color) {
		if (size > 0)
			backText.setTextSize(size);
		backText.setTextColor(color);
	}

	public void hideBackButton() {
		leftLayout.setVisibility(INVISIBLE);
	}

	public void showBackButton() {
		leftLayout.setVisibility(VISIBLE);
	}

	// ---- progress ----

	public void showLeftProgress(String text) {
		leftProgress.setVisibility(VISIBLE);
		if (text != null)
			backText.setText(text);
	}

	public void hideLeftProgress() {
		leftProgress.setVisibility(GONE);
	}

	public void showMiddleProgress(String text) {
		middleProgress.setVisibility(VISIBLE);
		if (text != null)
			titleText.setText(text);
	}

	public boolean isMiddleProgressShowing() {
		return middleProgress.getVisibility() == VISIBLE;
	}

	public void hideMiddleProgress() {
		middleProgress.setVisibility(GONE);
	}

	public void showRightProgress(String text) {
		rightProgress.setVisibility(VISIBLE);
		if (text != null)
			rightButton.setText(text);
	}

	public void hideRightProgress() {
		rightProgress.setVisibility(GONE);
	}

	// ---- right button ----

	public void setRightButtonText(int resId) {
		rightButton.setText(resId);
		showRightButton();
	}

	public void setRightButtonText(String text) {
		rightButton.setText(text);
		showRightButton();
	}

	/** The text, and textId as the button's id so listeners can tell it apart. */
	public void setRightButtonText(String text, int textId) {
		rightButton.setId(textId);
		setRightButtonText(text);
	}

	public void setRightButtonEnabled(boolean enabled) {
		rightButton.setEnabled(enabled);
	}

	public void setRightButtonListener(RepeatSafeClickListener l) {
		rightButton.setOnClickListener(l);
	}

	public void setRightButtonBackground(Drawable background) {
		rightButton.setBackground(background);
		showRightButton();
	}

	public void setRightButtonBackground(int resId) {
		rightButton.setBackgroundResource(resId);
		showRightButton();
	}

	public void showRightButton() {
		rightButton.setVisibility(VISIBLE);
	}

	public void hideRightButton() {
		rightButton.setVisibility(GONE);
	}

	public void showRightIndicateText() {
		indicateText.setVisibility(VISIBLE);
	}

	public void hideRightIndicateText() {
		indicateText.setVisibility(GONE);
	}

	public void setIndicateText(int count) {
		indicateText.setText(String.valueOf(count));
		indicateText.setVisibility(count > 0 ? VISIBLE : GONE);
	}

	// ---- bar ----

	public void setTitleBarBackground(Drawable background) {
		setBackground(background);
	}

	public void setTitleBarBackground(int resId) {
		setBackgroundResource(resId);
	}

	public void setTitleBarColor(int color) {
		setBackgroundColor(color);
	}

	public int getLeftId() {
		return leftLayout.getId();
	}

	public int getBackButtonId() {
		return leftLayout.getId();
	}

	public int getCenterId() {
		return centerLayout.getId();
	}

	public int getRightId() {
		return rightButton.getId();
	}
}
