package com.caldario.xixinbase.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;

import com.caldario.xixinbase.listener.OnChooserChangedListener;
import com.caldario.xixinbase.listener.OnChooserScrollListener;

import java.util.ArrayList;
import java.util.List;

/** A scrolling wheel (the date and city picker dialogs' columns). */
public class WheelChooserView extends WheelBase {
	private final List<OnChooserChangedListener> changingListeners = new ArrayList<OnChooserChangedListener>();
	private final List<OnChooserScrollListener> scrollingListeners = new ArrayList<OnChooserScrollListener>();

	public WheelChooserView(Context context) {
		super(context, null);
	}

	public WheelChooserView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addChangingListener(OnChooserChangedListener listener) {
		changingListeners.add(listener);
	}

	/** Same as addChangingListener. */
	public void setOnChangedListener(OnChooserChangedListener listener) {
		addChangingListener(listener);
	}

	public void addScrollingListener(OnChooserScrollListener listener) {
		scrollingListeners.add(listener);
	}

	@Override
	Handler createScrollHandler() {
		return new WheelChooserScrollHandler(this);
	}

	@Override
	GestureDetector.OnGestureListener createGestureListener() {
		return new WheelChooserGestureListener(this);
	}

	@Override
	void notifyChanged(int oldValue, int newValue) {
		for (OnChooserChangedListener l : new ArrayList<OnChooserChangedListener>(changingListeners)) {
			l.onChanged(this, oldValue, newValue);
		}
	}

	@Override
	void notifyScrollingStarted() {
		for (OnChooserScrollListener l : new ArrayList<OnChooserScrollListener>(scrollingListeners)) {
			l.onScrollingStarted(this);
		}
	}

	@Override
	void notifyScrollingFinished() {
		for (OnChooserScrollListener l : new ArrayList<OnChooserScrollListener>(scrollingListeners)) {
			l.onScrollingFinished(this);
		}
	}
}
