/*
 * Runs on the manager's handler and reports a failed plain download to a non-null listener, with
 * the error type wrapped in a cause-less LoadFailReason.
 */
package com.caldario.xixinbase.util;

class DownloadErrorTask implements Runnable {
	final DownloadCallback callback;
	final Object result;
	final int type;

	DownloadErrorTask(DownloadCallback callback, Object result, int type) {
		this.callback = callback;
		this.result = result;
		this.type = type;
	}

	@Override
	public void run() {
		if (callback.listener != null) {
			callback.listener.onLoadingFailed(callback.uri, result, new LoadFailReason(
					type, null));
		}
	}
}
