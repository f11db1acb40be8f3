package com.caldario.xixinbase.widget.pullRefresh;

import android.view.View;

/** Told when the user pulled a PullToRefreshBase down (refresh) or up (load more) and let go. */
public interface OnPullRefreshListener<T extends View> {
	void onPullDownToRefresh(PullToRefreshBase<T> refreshView);

	void onPullUpToRefresh(PullToRefreshBase<T> refreshView);
}
