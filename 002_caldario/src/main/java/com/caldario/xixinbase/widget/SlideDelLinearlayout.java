package com.caldario.xixinbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A favourite's row: in edit state a tap selects it (the listener gets the row's tag) instead
 * of opening it.
 */
public class SlideDelLinearlayout extends LinearLayout {
	private OnItemSelectListener selectListener;
	private boolean editState;

	public SlideDelLinearlayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSelectListener(OnItemSelectListener listener) {
		selectListener = listener;
	}

	public void setEditState(boolean editState) {
		this.editState = editState;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return editState;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (editState && event.getAction() == MotionEvent.ACTION_UP && selectListener != null) {
			selectListener.onSelect(getTag());
			return true;
		}
		return editState || super.onTouchEvent(event);
	}
}
