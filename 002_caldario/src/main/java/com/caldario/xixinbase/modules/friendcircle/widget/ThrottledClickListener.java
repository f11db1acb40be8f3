package com.caldario.xixinbase.modules.friendcircle.widget;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

/**
 * Click listener of every picture of a MultyPicView. The picture's tag is its index; the tap is
 * passed to the view's picture and item listeners.
 */
final class ThrottledClickListener extends RepeatSafeClickListener {
	final MultyPicView view;

	ThrottledClickListener(MultyPicView view, int duration) {
		super(duration);
		this.view = view;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		int position = (Integer) v.getTag();
		if (view.picClickListener != null) {
			view.picClickListener.onPicClick(position, view);
		}
		if (view.itemClickListener != null) {
			view.itemClickListener.onItemClick(position, view.getUrls());
		}
	}
}
