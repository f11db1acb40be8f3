/*
 * Handles the contest detail request for ContestDetailsActivity. On success it stores the
 * ContestDetail on the activity, renders it and enables the start button. On failure it shows a
 * loading error and logs the error type.
 */
package com.caldario.xixin.modules.contest.ui;

import com.caldario.libs.utils.Logger;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.contest.bean.ContestDetail;

class ContestDetailCallback extends ResultCallback {
	final ContestDetailsActivity activity;

	ContestDetailCallback(ContestDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(Object result) {
		activity.hideMiddleProgressBar();
		// The result must be a ContestDetail, or this cast throws ClassCastException.
		activity.contestDetail = (ContestDetail) result;
		activity.showContestInfo();
		activity.startButton.setEnabled(true);
	}

	@Override
	public void failed(int errorType, Object obj) {
		activity.hideMiddleProgressBar();
		activity.showToastError(R.string.loading_failed);
		Logger.e("ContestDetailsActivity", "errorType= " + errorType);
	}
}
