/*
 * Updates the search screen after results change. An empty list shows the no-data hint, otherwise
 * the search panel is hidden, and the adapter is notified in both cases.
 */
package com.caldario.xixin.ui;

import com.caldario.tp.mobile.R;

class SearchResultRefresher implements Runnable
{
	final SearchResultActivity activity;

	SearchResultRefresher(SearchResultActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		if (this.activity.results.isEmpty())
			this.activity.setSearchHint(R.string.no_data);
		else
			this.activity.hideSearchPanel();
		this.activity.adapter.notifyDataSetChanged();
	}
}
