package com.caldario.xixinbase.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;

import com.caldario.xixinbase.listener.OnWheelChangedListener;
import com.caldario.xixinbase.listener.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.List;

/** A scrolling wheel (ChooseAreaWheel's province/city/district columns). */
public class WheelView extends WheelBase {
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	public WheelView(Context context) {
		super(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	@Override
	Handler createScrollHandler() {
		return new WheelViewScrollHandler(this);
	}

	@Override
	GestureDetector.OnGestureListener createGestureListener() {
		return new WheelViewGestureListener(this);
	}

	@Override
	void notifyChanged(int oldValue, int newValue) {
		for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) {
			l.onChanged(this, oldValue, newValue);
		}
	}

	@Override
	void notifyScrollingStarted() {
		for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
			l.onScrollingStarted(this);
		}
	}

	@Override
	void notifyScrollingFinished() {
		for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
			l.onScrollingFinished(this);
		}
	}
}
