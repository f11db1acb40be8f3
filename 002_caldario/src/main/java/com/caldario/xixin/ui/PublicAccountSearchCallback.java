/*
 * Handles a public-account search reply, and both paths first hide the middle progress bar.
 * Success replaces the activity's results with the returned list and refreshes. Failure also hides
 * the search panel and shows an error toast.
 */
package com.caldario.xixin.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

class PublicAccountSearchCallback extends ResultCallback
{
	final PublicAccountSearchListener owner;

	PublicAccountSearchCallback(PublicAccountSearchListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void success(Object result)
	{
		this.owner.activity.hideMiddleProgressBar();
		List accounts = (List) result;
		this.owner.activity.results.clear();
		this.owner.activity.results.addAll(accounts);
		this.owner.activity.refreshOnUiThread();
	}

	@Override
	public void failed(int resultCode, Object result)
	{
		this.owner.activity.hideMiddleProgressBar();
		this.owner.activity.hideSearchPanel();
		// Code 4601 gets a fixed not-exist message; other codes show the result string, or a
		// generic failure string when it is empty.
		if (resultCode == 4601)
		{
			this.owner.activity.showToastError(R.string.public_num_not_exist);
		}
		else
		{
			String message = (String) result;
			if (message.isEmpty())
				message = this.owner.activity.getString(R.string.search_public_num_failed);
			this.owner.activity.showToastError(message);
		}
	}
}
