/*
 * Runs on the manager's handler and reports a finished plain download under its local file path,
 * passing the task result in the view slot.
 */
package com.caldario.xixinbase.util;

class DownloadSuccessTask implements Runnable {
	final DownloadCallback callback;
	final Object result;

	DownloadSuccessTask(DownloadCallback callback, Object result) {
		this.callback = callback;
		this.result = result;
	}

	@Override
	public void run() {
		if (callback.listener != null) {
			callback.listener.onLoadingComplete(callback.imagePath, result, null);
		}
	}
}
