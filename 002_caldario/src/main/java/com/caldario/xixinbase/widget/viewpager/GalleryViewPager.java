package com.caldario.xixinbase.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.caldario.xixinbase.util.Movable;

/**
 * A pager for pictures and expression pages: paging can be switched off (while a picture is
 * zoomed), and it remembers the shown position and its scroll state.
 */
public class GalleryViewPager extends ViewPager implements Movable {
	private boolean pagingEnabled = true;
	private boolean circular;
	private int currentPosition;
	private int state;

	public GalleryViewPager(Context context) {
		super(context);
		init();
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		addOnPageChangeListener(new SimpleOnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int s) {
				state = s;
			}
		});
	}

	public void setPagingEnabled(boolean enabled) {
		pagingEnabled = enabled;
	}

	public void setScrollable(boolean scrollable) {
		pagingEnabled = scrollable;
	}

	/** The screen may swipe back only while this pager is on its first page. */
	@Override
	public boolean canMove() {
		return getCurrentItem() == 0;
	}

	/** Whether the pages are meant to wrap around; the pager itself stops at both ends. */
	public void setCircular(boolean circular) {
		this.circular = circular;
	}

	public void setCurrentPosition(int position) {
		currentPosition = position;
	}

	public int getCurrentPosition() {
		return currentPosition;
	}

	/** The scroll state: 0 idle, 1 dragging, 2 settling. */
	public int getState() {
		return state;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return pagingEnabled && super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			// a zoomed picture's pointer can leave the pager mid-gesture
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return pagingEnabled && super.onTouchEvent(ev);
	}
}
