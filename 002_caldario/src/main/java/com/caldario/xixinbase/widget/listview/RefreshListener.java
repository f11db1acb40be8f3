/*
 * Two callbacks, onRefresh and onLoadMore, for a list's owner to implement.
 */
package com.caldario.xixinbase.widget.listview;

public interface RefreshListener {
	void onRefresh();
	void onLoadMore();
}
