package com.caldario.xixinbase.widget;

import com.caldario.xixinbase.modules.relation.bean.PublicAccountMenu;

/**
 * Told which public-account menu was chosen in the chat menu bar.
 */
public interface MenuListener {
	void callback(PublicAccountMenu menu);
}
