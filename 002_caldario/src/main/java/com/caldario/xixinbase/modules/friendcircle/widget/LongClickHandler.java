package com.caldario.xixinbase.modules.friendcircle.widget;

import android.view.View;

/**
 * Hands a long press on one picture to the long-click listener of the whole MultyPicView.
 */
final class LongClickHandler implements View.OnLongClickListener {
	final MultyPicView view;

	LongClickHandler(MultyPicView view) {
		this.view = view;
	}

	@Override
	public boolean onLongClick(View v) {
		return view.performLongClick();
	}
}
