/*
 * Second step of the follow check for an unfollowed account. It stores the fetched account info on
 * the activity and refreshes the view. On failure it hides progress and shows the error text, or
 * the time-out message when that text is empty.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;

class PublicAccountFetchCallback extends ResultCallback
{
	final PublicAccountFollowCheckCallback parent;

	PublicAccountFetchCallback(PublicAccountFollowCheckCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void success(Object data)
	{
		parent.activity.accountInfo = (PublicAccountInfo) data;
		parent.activity.refreshView();
	}

	@Override
	public void failed(int errorType, Object data)
	{
		parent.activity.hideMiddleProgressBar();
		String errorMsg = data.toString();
		if (errorMsg.isEmpty())
			errorMsg = parent.activity.getString(R.string.login_error_time_out);
		parent.activity.showToastError(errorMsg);
	}
}
