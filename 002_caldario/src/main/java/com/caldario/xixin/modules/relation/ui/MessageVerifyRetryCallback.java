/*
 * Closes MessageVerifyActivity with RESULT_OK and a success toast on success. On failure, code
 * 4411 shows a success toast and closes without setting a result, while any other code toasts the
 * reject text, or the time-out string when it is empty, and keeps the activity open.
 */
package com.caldario.xixin.modules.relation.ui;

import android.app.Activity;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

class MessageVerifyRetryCallback extends ResultCallback {
	
	final MessageVerifyActivity activity;
	
	MessageVerifyRetryCallback(MessageVerifyActivity activity){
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
		String errorInfo = null;
		switch (errorCode) {
		case 4411://需要验证班级
			activity.showToastSuccess(R.string.send_suc_need_vertify);
			activity.finish();
			break;

		default:
			errorInfo = (String) rejectInfo;
			if (errorInfo.isEmpty()) {
				errorInfo = activity.getString(R.string.login_error_time_out);
			}
			activity.showToastError(errorInfo);
			break;
		}
	}
}
