package com.caldario.xixinbase.modules.desk.callback;

import com.caldario.xixinbase.util.BaseCallback;

import java.text.DecimalFormat;

/**
 * Reports completion with code 1, and progress as a percent string with code 2; a failure goes to
 * failed with its code.
 */
final class DownloadProgressCallback extends BaseCallback {
	DownloadProgressCallback(com.caldario.xixinbase.callback.ResultCallback callback) {
		super();
		this.callback = callback;
	}

	final com.caldario.xixinbase.callback.ResultCallback callback;

	@Override
	public void onFailure(int errorCode) {
		super.onFailure(errorCode);
		callback.failed(errorCode, "");
	}

	@Override
	public void onComplete(Object data) {
		callback.success(data, 1);
	}

	@Override
	public void onProgress(int currentSize, int totalSize) {
		// Rounds to at most two decimals. For example, 1234 of 5000 gives "24.68" and 1 of 3 gives
		// "33.33". The separator follows the default locale.
		DecimalFormat df = new DecimalFormat("#0.##");
		// Converting to double first avoids integer division, which would give 0 for any partial
		// download.
		double current = 1.0 * currentSize;
		double total = 1.0 * totalSize;
		String percent = df.format(current / total * 100);
		callback.success(percent, 2);
		// the first progress report closes the pending loading view
		if (DeskDownload.progressPending && DeskDownload.loadingDialog != null) {
			DeskDownload.loadingDialog.dismiss();
			// Clearing the flag keeps later progress reports from dismissing again.
			DeskDownload.progressPending = false;
		}
	}
}
