/*
 * Result handler for following a public account. On success it hides progress, shows a toast,
 * marks the account followed and updates the attention button and the message switch.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

class AttentionCallback extends ResultCallback
{
	final PublicAccountInfoActivity activity;

	AttentionCallback(PublicAccountInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void success()
	{
		activity.hideMiddleProgressBar();
		activity.showToastSuccess(R.string.public_info_attention_success);
		activity.notFollowed = false;
		activity.updateAttentionButton();

		activity.updateMsgSwitch();
	}

	@Override
	public void failed(int errorType, Object data)
	{
		activity.hideMiddleProgressBar();
		// When the error text is empty, the time-out message is shown instead.
		String errorMsg = data.toString();
		if (errorMsg.isEmpty())
			errorMsg = activity.getString(R.string.login_error_time_out);
		activity.showToastError(errorMsg);
	}
}
