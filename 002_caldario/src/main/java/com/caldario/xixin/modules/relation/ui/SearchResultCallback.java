/*
 * Appends each page of friend search results to the list and stops the load-more indicator. A
 * short or empty page, or any failure, turns load-more off.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

class SearchResultCallback extends ResultCallback
{
	final AddFriendSearchActivity activity;

	SearchResultCallback(AddFriendSearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void success(Object data)
	{
		activity.hideMiddleProgressBar();
		// Called in both the success and the failure path, so the indicator stops either way.
		activity.listView.stopLoadMore();

		List<UserInfo> list = (List<UserInfo>) data;
		if (list != null && list.size() > 0)
		{
			activity.userList.addAll(list);
			activity.resultAdapter.notifyDataSetChanged();
			// a full page of 20 means more results may follow
			activity.listView.setLoadMoreEnabled(list.size() == 20);
		}
		else
		{
			activity.listView.setLoadMoreEnabled(false);
		}
	}

	@Override
	public void failed(int errorType, Object data)
	{
		activity.hideMiddleProgressBar();
		activity.listView.stopLoadMore();
		activity.listView.setLoadMoreEnabled(false);

		// Failures show the returned text, or the time-out message when that text is empty.
		String errorMsg = data.toString();
		if (errorMsg.isEmpty())
			errorMsg = activity.getString(R.string.login_error_time_out);
		activity.showToastError(errorMsg);
	}
}
