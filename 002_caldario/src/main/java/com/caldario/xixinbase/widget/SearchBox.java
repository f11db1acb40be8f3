package com.caldario.xixinbase.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.xixinbase.StringIds;

/**
 * The search field at the top of a list: a tap on it (the screens listen on its input view)
 * starts their search; the magnifier slides aside while the search is active.
 */
public class SearchBox extends LinearLayout {
	private final TextView input;
	private boolean active;

	public SearchBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		int pad = (int) (8 * getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		input = new TextView(context);
		input.setText(StringIds.search);
		input.setTextColor(Color.GRAY);
		input.setGravity(Gravity.CENTER);
		input.setBackgroundColor(Color.WHITE);
		input.setPadding(pad, pad, pad, pad);
		addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public View getInputView() {
		return input;
	}

	public View getSearchInput() {
		return input;
	}

	public View getSearchView() {
		return input;
	}

	public View getEditView() {
		return input;
	}

	/** Slides the magnifier aside; the screen then opens its search. */
	public void startSearch() {
		active = true;
		TranslateAnimation slide = new TranslateAnimation(0, -input.getWidth() / 3f, 0, 0);
		slide.setDuration(150);
		slide.setAnimationListener(new MagnifierRightAnimationListener(this));
		input.startAnimation(slide);
	}

	public void activate() {
		startSearch();
	}

	public void prepareMoveUp() {
		startSearch();
	}

	void onMagnifierRightAnimationEnd() {
		input.setGravity(active ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
	}

	/** Back to the idle field. */
	public void reset() {
		active = false;
		input.clearAnimation();
		input.setGravity(Gravity.CENTER);
	}

	public void resetSearch() {
		reset();
	}

	public void restoreState() {
		reset();
	}
}
