/*
 * A three-part title bar inflated from title_bar. The left back area holds text, an arrow image
 * and a spinner; the center holds the title and its own spinner; the right holds a button and a
 * spinner. initViews looks up the child views once, and the public methods then only change their
 * text, visibility, style or listeners, so the layout must contain every one of those ids.
 * ThrottledClickListener handlers attach either to whole containers (left, center) or to the right
 * button alone.
 */
package com.caldario.zuoyelib.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldario.zuoyelib.R;
import com.caldario.zuoyelib.click.ThrottledClickListener;

public class TitleBar extends RelativeLayout {

	private TextView backText;
	private TextView titleText;
	private Button rightButton;
	private ImageView backImage;
	private ProgressBar leftProgress;
	private ProgressBar centerProgress;
	private ProgressBar rightProgress;

	private LinearLayout leftLayout;
	private LinearLayout rightLayout;
	private LinearLayout centerLayout;
	private ViewGroup titleBarLayout;

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public TitleBar(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		View.inflate(getContext(), R.layout.title_bar, this);

		backText = (TextView) findViewById(R.id.go_back_title);
		titleText = (TextView) findViewById(R.id.title_center);
		rightButton = (Button) findViewById(R.id.button_right);
		backImage = (ImageView) findViewById(R.id.go_back_img);
		leftProgress = (ProgressBar) findViewById(R.id.pro_bar_left);
		centerProgress = (ProgressBar) findViewById(R.id.pro_bar_center);
		rightProgress = (ProgressBar) findViewById(R.id.pro_bar_right);

		leftLayout = (LinearLayout) findViewById(R.id.title_bar_left);
		rightLayout = (LinearLayout) findViewById(R.id.title_bar_right);
		centerLayout = (LinearLayout) findViewById(R.id.title_bar_center);

		titleBarLayout = (ViewGroup) findViewById(R.id.title_bar);
	}

	/**
	 * ResId is a string resource id.
	 */
	public void setTitle(int ResId) {
		titleText.setText(ResId);
	}

	public void setTitle(String title) {
		titleText.setText(title);
	}

	public String getTitle() {
		return titleText.getText().toString();
	}

	/**
	 * color is a color resource id resolved through getResources. size is applied only when
	 * positive, in the TextView's default scaled-pixel unit, so 0 keeps the current size.
	 */
	public void setTitleStyle(int color, int size) {
		titleText.setTextColor(getResources().getColor(color));
		if (size > 0) {
			titleText.setTextSize(size);
		}
	}

	/**
	 * Hides all three left items but leaves the left container itself unchanged.
	 */
	public void hideBackAndProgress() {
		backText.setVisibility(View.GONE);
		backImage.setVisibility(View.GONE);
		leftProgress.setVisibility(View.GONE);
	}

	public void hideBackImage() {
		backImage.setVisibility(View.GONE);
	}

	public void showBack() {
		backText.setVisibility(View.VISIBLE);
		backImage.setVisibility(View.VISIBLE);
	}

	public void setBackText(int ResId) {
		backText.setVisibility(View.VISIBLE);
		backText.setText(ResId);
	}

	public void setBackText(String backButtonText) {
		backText.setVisibility(View.VISIBLE);
		backText.setText(backButtonText);
	}

	public void setBackTextStyle(int color, int size) {
		backText.setTextColor(getResources().getColor(color));
		if (size > 0) {
			backText.setTextSize(size);
		}
	}

	/**
	 * The listener goes on the whole left container, which is also made visible, so a tap on the
	 * text or on the arrow triggers it.
	 */
	public void setBackListener(ThrottledClickListener l) {
		leftLayout.setVisibility(View.VISIBLE);
		leftLayout.setOnClickListener(l);
	}

	/**
	 * Swaps the arrow for the spinner. A null s hides the back text; otherwise it replaces the
	 * text without changing its visibility.
	 */
	public void showLeftProgress(String s) {
		backImage.setVisibility(View.GONE);
		leftProgress.setVisibility(View.VISIBLE);
		if (s != null) {
			backText.setText(s);
		} else {
			backText.setVisibility(View.GONE);
		}
	}

	public void showBackHideProgress() {
		backImage.setVisibility(View.VISIBLE);
		backText.setVisibility(View.VISIBLE);
		leftProgress.setVisibility(View.GONE);
	}

	public void setMiddleTextListener(ThrottledClickListener l) {
		centerLayout.setOnClickListener(l);
	}

	public void showCenterProgress() {
		centerProgress.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the center spinner as well as setting the title; a null s hides the title instead of
	 * clearing it.
	 */
	public void setCenterText(String s) {
		centerProgress.setVisibility(View.VISIBLE);
		if (s != null) {
			titleText.setText(s);
		} else {
			titleText.setVisibility(View.GONE);
		}
	}

	public boolean isCenterProgressVisible() {
		return (centerProgress.getVisibility() == View.VISIBLE);
	}

	public void showTitleHideProgress() {
		titleText.setVisibility(View.VISIBLE);
		centerProgress.setVisibility(View.GONE);
	}

	/**
	 * Shows the right spinner too; a null s hides the button, otherwise only its text changes.
	 */
	public void setRightText(String s) {
		rightProgress.setVisibility(View.VISIBLE);
		if (s != null) {
			rightButton.setText(s);
		} else {
			rightButton.setVisibility(View.GONE);
		}
	}

	public void showRightButton() {
		rightButton.setVisibility(View.VISIBLE);
	}

	public void hideRightButton() {
		rightButton.setVisibility(View.GONE);
	}

	/**
	 * Makes the button visible as a side effect before returning it.
	 */
	public View getRightBtn() {
		rightButton.setVisibility(View.VISIBLE);
		return rightButton;
	}

	public void showRightButtonHideProgress() {
		rightButton.setVisibility(View.VISIBLE);
		rightProgress.setVisibility(View.GONE);
	}

	public void setRightBtnText(int ResId) {
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(ResId);
	}

	public void setRightBtnText(String s) {
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText(s);
	}

	/**
	 * backColor is a color value applied to the text, not a resource id and not the background.
	 */
	public void setRightButtonStyle(String title, int backColor) {
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setTextColor(backColor);
		rightButton.setText(title);
	}

	public void setRightBtnListener(ThrottledClickListener l) {
		rightButton.setOnClickListener(l);
	}

	public void setRightBtnBG(Drawable d) {
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundDrawable(d);
	}

	public void setRightBtnBG(int bgResId) {
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(bgResId);
	}

	/**
	 * Only clickability changes; the button's enabled state is left as it is.
	 */
	public void setRightBtnEnable(boolean enable) {
		rightButton.setClickable(enable);

	}

	/**
	 * These return the ids of the click targets: the left and center containers, and the right
	 * button itself.
	 */
	public int getLeftId() {
		return R.id.title_bar_left;
	}

	public int getCenterId() {
		return R.id.title_bar_center;

	}

	public int getRightId() {
		return R.id.button_right;
	}


	public void setTitleBarBg(Drawable d) {
		titleBarLayout.setBackgroundDrawable(d);
	}

	public void setTitleBarBg(int backgorundId) {
		titleBarLayout.setBackgroundResource(backgorundId);
	}

	/**
	 * Takes a color resource id, unlike the setTitleBarBg overloads, which take a drawable or a
	 * drawable resource.
	 */
	public void setTitleBarColor(int backgroundid) {
		titleBarLayout.setBackgroundColor(getResources().getColor(backgroundid));
	}
}
