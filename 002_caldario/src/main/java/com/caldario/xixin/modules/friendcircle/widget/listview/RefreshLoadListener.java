/*
 * Callbacks from BounceListView when a footer load-more or a pull refresh starts.
 */
package com.caldario.xixin.modules.friendcircle.widget.listview;

public interface RefreshLoadListener {

	void onLoadMore();

	void onRefresh();

}
