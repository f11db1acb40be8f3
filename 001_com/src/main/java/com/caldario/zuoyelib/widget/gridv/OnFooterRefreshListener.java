package com.caldario.zuoyelib.widget.gridv;

/**
 * Told when the user pulls the list up at its end, while loading more is enabled.
 */
public interface OnFooterRefreshListener {
	void onFooterRefresh(PullToRefreshView view);
}
