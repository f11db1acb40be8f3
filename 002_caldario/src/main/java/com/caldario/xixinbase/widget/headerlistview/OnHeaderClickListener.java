package com.caldario.xixinbase.widget.headerlistview;

import android.view.View;

/** Told a tap on a section header of a StickyListHeadersListView. */
public interface OnHeaderClickListener {
	void onHeaderClick(StickyListHeadersListView list, View header, int itemPosition, long headerId,
			boolean currentlySticky);
}
