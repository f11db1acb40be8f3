package com.caldario.zuoyelib.widget.listview;

import android.view.ViewTreeObserver;

/**
 * After the list's first layout, when the header's size is known, starts it collapsed.
 */
class ListViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final PullRefreshListView listView;

	ListViewLayoutListener(PullRefreshListView listView) {
		this.listView = listView;
	}

	@Override
	public void onGlobalLayout() {
		listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		listView.resetHeader();
	}
}
