/*
 * Receives upload events from UploadTask and dispatches them on the looper of the thread that
 * constructed it: 0 progress, 1 finished, 2 error, 3 retry.
 */
package com.caldario.libs.utils.volley;

import android.os.Handler;
import android.os.Message;

import java.text.DecimalFormat;

class UploadHandler extends Handler {

	final AsyncUploadLargeFile uploader;

	UploadHandler(AsyncUploadLargeFile uploader) {
		super();
		this.uploader = uploader;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (uploader.progressDialog != null
					&& uploader.progressDialog.isShowing()) {
				// arg1 is total bytes and arg2 is uploaded bytes, so 2097152 and 524288 show 2.00
				// MB and 25.00%; a total under 1 MB loses its leading zero, as in .50 MB.
				DecimalFormat df = new DecimalFormat("#.00");
				uploader.progressBar.setMax(msg.arg1);
				uploader.progressBar.setProgress(msg.arg2);
				uploader.sizeText.setText(df.format(msg.arg1 / 1024f / 1024f)
						+ " MB");
				uploader.percentText.setText(df.format(msg.arg2 * 100f / msg.arg1) + "%");
			}
			uploader.listener
					.onProgress(uploader.uploadedBytes, uploader.totalBytes);
			break;
		case 1:
			uploader.finishUpload();
			if (uploader.state == 3) {
				uploader.listener.onResult(uploader.resultCode, msg.obj,
						uploader.resultMessage);
			} else {
				uploader.listener.onSuccess(msg.obj);
			}
			break;
		case 2:
			AsyncUploadLargeFile.handleError(uploader, (Exception) msg.obj);
			break;
		case 3:
			uploader.retryUpload();
			break;
		}
	}
}
