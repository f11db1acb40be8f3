/*
 * Shows public-account search results, replacing earlier results instead of appending to them, and
 * explains failures with a toast.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;

import java.util.List;

class PublicAccountSearchCallback extends ResultCallback
{
	final AddPublicAccountActivity activity;

	PublicAccountSearchCallback(AddPublicAccountActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void success(Object data)
	{
		activity.hideMiddleProgressBar();

		List<PublicAccountInfo> accountInfos = (List<PublicAccountInfo>) data;
		activity.accountList.clear();
		activity.accountList.addAll(accountInfos);
		activity.accountAdapter.notifyDataSetChanged();
	}

	@Override
	public void failed(int errorType, Object data)
	{
		activity.hideMiddleProgressBar();
		// Error type 4601 has its own message. Other failures show the returned text, or a generic
		// search-failure message when that text is empty.
		if (errorType == 4601)
		{
			activity.showToastError(R.string.public_num_not_exist);
		}
		else
		{
			String errorMsg = (String) data;
			if (errorMsg.isEmpty())
				errorMsg = activity.getString(R.string.search_public_num_failed);
			activity.showToastError(errorMsg);
		}
	}
}
