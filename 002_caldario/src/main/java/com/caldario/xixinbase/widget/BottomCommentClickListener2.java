package com.caldario.xixinbase.widget;

import android.view.View;

/**
 * Forwards every click, whatever view it came from, to the widget's handleClick.
 */
class BottomCommentClickListener2 implements View.OnClickListener {
	BottomCommentClickListener2(BottomCommentWidget bottomCommentWidget) {
		widget = bottomCommentWidget;
	}

	public void onClick(View view) {
		widget.handleClick();
	}
	final BottomCommentWidget widget;
}
