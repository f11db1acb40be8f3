/*
 * Collapses any open chat menus on every touch event it sees.
 */
package com.caldario.xixinbase.widget;

import android.view.MotionEvent;
import android.view.View;

class ChatMenuTouchListener implements View.OnTouchListener {

	final ChatMenuContainer container;

	ChatMenuTouchListener(ChatMenuContainer container) {
		this.container = container;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		container.collapseOpenMenus();
		// false lets the event continue to the view's normal handling.
		return false;
	}

}
