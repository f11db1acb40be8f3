package com.caldario.xixin.modules.chat.adapter;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;

/**
 * Shows the download-error toast. MediaDownloadCallback2.error runs it on the UI thread.
 */
class DownloadErrorTask implements Runnable {
	final MediaDownloadCallback2 callback;
	DownloadErrorTask(MediaDownloadCallback2 mediaDownloadCallback2) {
		this.callback = mediaDownloadCallback2;
	}
	@Override
	public void run() {
		ToastUtil.makeText(callback.adapter.activity, R.string.download_error, 0, true).setIconType(0)
		.show();
		
	}
}
