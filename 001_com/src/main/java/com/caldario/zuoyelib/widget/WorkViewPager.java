/*
 * A ViewPager whose paging can be turned off: after setCanScroll(false), both touch hooks return
 * false, so swipes are neither taken from children nor turned into page moves.
 */
package com.caldario.zuoyelib.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class WorkViewPager extends ViewPager {

	private boolean scrollable = true;

	public WorkViewPager(Context context) {
		super(context);
	}

	public WorkViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCanScroll(boolean canScroll) {
		this.scrollable = canScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Only touch is blocked; page changes made in code are not affected.
		return this.scrollable ? super.onInterceptTouchEvent(event) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return this.scrollable ? super.onTouchEvent(event) : false;
	}
}
