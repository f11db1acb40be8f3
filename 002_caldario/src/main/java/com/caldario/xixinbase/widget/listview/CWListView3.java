package com.caldario.xixinbase.widget.listview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The contact lists: pull to refresh, a pinned section title (the letter of the names below)
 * and rows that slide open one at a time.
 */
public class CWListView3 extends PullRefreshListView {

	public CWListView3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Nothing further to prepare; kept for the screens that call it before use. */
	public void initView() {
	}

	public void setPinnedHeaderView(int layoutId, int titleId) {
		setPinnedHeader(layoutId, titleId);
	}

	public void setCatalogHeader(int layoutId, int titleId) {
		setPinnedHeader(layoutId, titleId);
	}

	public void updateHeaderView() {
		if (headerHelper != null && headerHelper.getHeaderView() != null) {
			headerHelper.onScroll(getFirstVisiblePosition());
			invalidate();
		}
	}
}
