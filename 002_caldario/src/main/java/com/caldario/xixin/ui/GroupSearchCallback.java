/*
 * Applies a group search result. On success, the returned list replaces the activity's results and
 * the view refreshes. On failure, the result string shows as an error toast, or a fixed
 * search-failed string when it is empty.
 */
package com.caldario.xixin.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

class GroupSearchCallback extends ResultCallback
{
	final GroupSearchListener owner;

	GroupSearchCallback(GroupSearchListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void success(Object result)
	{
		List groups = (List) result;
		this.owner.activity.results.clear();
		this.owner.activity.results.addAll(groups);
		this.owner.activity.refreshOnUiThread();
	}

	@Override
	public void failed(int resultCode, Object result)
	{
		String message = (String) result;
		if (message.isEmpty())
			message = this.owner.activity.getString(R.string.search_qun_failed);
		this.owner.activity.showToastError(message);
	}
}
