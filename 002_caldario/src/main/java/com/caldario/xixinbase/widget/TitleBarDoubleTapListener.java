/*
 * Gesture listener that turns a double tap on the title bar into a click. onDoubleTap calls the
 * given RepeatSafeClickListener's onClick with clickView and returns false, leaving the event
 * unconsumed. Other gestures keep SimpleOnGestureListener's defaults.
 */
package com.caldario.xixinbase.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

/**
 * 双击事件监听
 * 
 */
public class TitleBarDoubleTapListener extends
		GestureDetector.SimpleOnGestureListener {
	/**
	 * 点击监听
	 */
	private RepeatSafeClickListener clickListener;

	/**
	 * 双击view
	 */
	private View clickView;
	final TitleBar titleBar;

	/**
	 * 构造函数
	 * 
	 * @param clickListener
	 *            双击事件
	 * @param clickView
	 *            双击View
	 */
	public TitleBarDoubleTapListener(TitleBar titleBar,
			RepeatSafeClickListener clickListener, View clickView) {
		super();
		this.titleBar = titleBar;
		this.clickListener = clickListener;
		this.clickView = clickView;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		this.clickListener.onClick(this.clickView);
		return false;
	}
}
