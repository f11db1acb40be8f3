/*
 * Callbacks from CircleListView when a refresh or a footer load-more starts.
 */
package com.caldario.xixin.modules.friendcircle.widget.listview;

public interface CircleRefreshListener {

	void onRefresh();

	void onLoadMore();

}
