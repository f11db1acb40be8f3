/*
 * Toggles one vertical chat menu. A click closes it if it is the open one. Otherwise it closes any
 * other open menu, shows the shared overlay, opens this one and records it as the container's open
 * menu.
 */
package com.caldario.xixinbase.widget;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class ChatMenuVerticalClickListener extends RepeatSafeClickListener {
	final ChatMenuContainerVertical verticalMenu;
	final ChatMenuContainer container;

	ChatMenuVerticalClickListener(ChatMenuContainer container, int intervalMs,
			ChatMenuContainerVertical verticalMenu) {
		super(intervalMs);
		this.container = container;
		this.verticalMenu = verticalMenu;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		boolean open = true;
		if (container.verticalMenu != null
				&& container.verticalMenu.isExpanded()) {
			// Tapping the open menu again only collapses, so open stays false and nothing reopens.
			if (container.verticalMenu == verticalMenu) {
				open = false;
				container.collapseOpenMenus();
			} else {
				// another menu is open: close it before opening this one
				container.overlay.setVisibility(View.GONE);
				container.verticalMenu.collapse();
			}
		}

		// E.g. with A open, tap B: the overlay is hidden, A collapses, the overlay is shown again,
		// B expands and container.verticalMenu becomes B.
		if (open) {
			if (container.overlay.getVisibility() != View.VISIBLE) {
				container.overlay.setVisibility(View.VISIBLE);
			}
			verticalMenu.expand();
			container.verticalMenu = verticalMenu;
		}
	}
}
