/*
 * Forwards each click on the view it is set on to the owning widget's handleClick method.
 */
package com.caldario.xixinbase.widget;

import android.view.View;

class BottomCommentInputClickListener implements View.OnClickListener {
	BottomCommentInputClickListener(BottomCommentWidget bottomCommentWidget) {
		widget = bottomCommentWidget;
	}

	public void onClick(View view) {
		widget.handleClick();
	}
	final BottomCommentWidget widget;
}
