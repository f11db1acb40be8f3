package com.caldario.xixin.modules.chat.adapter;

import android.widget.Toast;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;

/**
 * Shows the download-error toast. MessageMediaDownloadCallback.error runs it on the UI thread.
 */
class DownloadErrorTask implements Runnable {
	final MessageMediaDownloadCallback callback;
	DownloadErrorTask(MessageMediaDownloadCallback callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		ToastUtil.makeText(callback.adapter.activity, R.string.download_error, Toast.LENGTH_SHORT, true).setIconType(0)
		.show();
		
	}
}
