package com.caldario.xixinbase.util;

/**
 * Asked to reload a screen's content.
 */
public interface RefreshListener {
	void doRefresh();
}
