package com.caldario.zuoyelib.widget.listview;

/**
 * Told by a PullRefreshListView when the user pulls to refresh or asks for more rows.
 */
public interface PullRefreshListener {
	void onRefresh();

	void onLoadMore();
}
