package com.caldario.xixinbase.widget;

import android.view.View;

import com.caldario.xixinbase.modules.relation.bean.PublicAccountMenu;

/** A tapped sub-menu entry closes its popup and goes to the popup's MenuListener. */
class MenuItemClickListener implements View.OnClickListener {
	final ChatMenuContainerVertical menu;
	final PublicAccountMenu item;

	MenuItemClickListener(ChatMenuContainerVertical menu, PublicAccountMenu item) {
		this.menu = menu;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (menu.isExpanded()) {
			menu.collapse();
		}
		if (menu.itemListener != null) {
			menu.itemListener.callback(item);
		}
	}
}
