/*
 * Success toasts, sets RESULT_OK before finishing so the caller receives it, and closes the
 * activity; failure keeps it open and toasts the reject text, falling back to the time-out string
 * when empty.
 */
package com.caldario.xixin.modules.relation.ui;

import android.app.Activity;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

class MessageVerifySendCallback extends ResultCallback {
	
	final MessageVerifyActivity activity;
	
	MessageVerifySendCallback(MessageVerifyActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void success(Object obj) {
		activity.hideMiddleProgressBar();
		activity.showToastSuccess(R.string.request_success);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}	
	
	@Override
	public void failed(int errorCode, Object rejectInfo) {
		activity.hideMiddleProgressBar();
		String errorInfo = (String) rejectInfo;
		if (errorInfo.isEmpty()) {
			errorInfo = activity.getString(R.string.login_error_time_out);
		}
		activity.showToastError(errorInfo);
	}
}
