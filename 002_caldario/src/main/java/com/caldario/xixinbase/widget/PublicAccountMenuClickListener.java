/*
 * Forwards a click on a public-account menu entry to the chat container's menuListener, passing
 * that entry.
 */
package com.caldario.xixinbase.widget;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountMenu;

class PublicAccountMenuClickListener extends RepeatSafeClickListener {
	final PublicAccountMenu menu;
	final ChatMenuContainer container;

	PublicAccountMenuClickListener(ChatMenuContainer container,
			PublicAccountMenu menu) {
		this.container = container;
		this.menu = menu;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		// When the container has no listener set, the click does nothing.
		if (container.menuListener != null) {
			container.menuListener.callback(menu);
		}
	}
}
