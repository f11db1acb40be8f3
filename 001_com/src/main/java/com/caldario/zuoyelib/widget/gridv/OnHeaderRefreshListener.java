package com.caldario.zuoyelib.widget.gridv;

/**
 * Told when the user pulls the list down far enough and lets go.
 */
public interface OnHeaderRefreshListener {
	void onHeaderRefresh(PullToRefreshView view);
}
