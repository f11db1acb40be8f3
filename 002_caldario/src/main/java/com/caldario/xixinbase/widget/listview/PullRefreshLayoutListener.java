/*
 * Runs on the next global layout: calls refreshHeader.initHeight, starts the list's refresh if the
 * header reports refreshing, then unregisters itself so it fires only once.
 */
package com.caldario.xixinbase.widget.listview;

import android.view.ViewTreeObserver;

class PullRefreshLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PullRefreshListView listView;

    PullRefreshLayoutListener(PullRefreshListView pulllistview) {
        listView = pulllistview;
    }

    @Override
	public void onGlobalLayout() {
        listView.refreshHeader.initHeight();
        if (listView.refreshHeader.isRefreshing())
            listView.startRefresh();
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
