/*
 * Handles unfollowing a public account. On success it closes the confirm dialog, marks the account
 * unfollowed, updates the button and the message switch, resets the subscription session and
 * finishes the screen.
 */
package com.caldario.xixin.modules.relation.ui;

import android.app.Activity;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.chat.dao.SessionDao;

class CancelAttentionCallback extends ResultCallback
{
	final PublicAccountInfoActivity activity;

	CancelAttentionCallback(PublicAccountInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void success()
	{
		activity.cancelDialog.dismiss();
		activity.hideMiddleProgressBar();

		activity.notFollowed = true;
		activity.updateAttentionButton();
		activity.updateMsgSwitch();

		SessionDao.resetSubscribeSession();

		// When the screen was loaded by id, RESULT_OK is set before finishing so the caller
		// receives a result. Both branches finish.
		if (activity.loadById)
		{
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
		else
			activity.finish();
	}

	@Override
	public void failed(int errorType, Object data)
	{
		activity.hideMiddleProgressBar();
		activity.showToastError(activity.getString(R.string.operate_failed));
	}
}
