/*
 * Load-more hook for the friend search list. It increments pageIndex and then calls searchFriends
 * again; refresh takes no action.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.xixinbase.widget.listview.RefreshListener;

class SearchLoadMoreListener implements RefreshListener
{
	final AddFriendSearchActivity activity;

	SearchLoadMoreListener(AddFriendSearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh()
	{
	}

	@Override
	public void onLoadMore()
	{
		activity.pageIndex++;
		activity.searchFriends();
	}
}
