/*
 * Runs on the manager's handler and forwards progress to a non-null listener, narrowing both longs
 * to int and passing an empty url and no view.
 */
package com.caldario.xixinbase.util;

class DownloadProgressTask implements Runnable {
	final DownloadCallback callback;
	final long progress;
	final long all;

	DownloadProgressTask(DownloadCallback callback, long progress, long all) {
		this.callback = callback;
		this.progress = progress;
		this.all = all;
	}

	@Override
	public void run() {
		if (callback.listener != null) {
			callback.listener.onProgressUpdate("",
					null, (int) progress,
					(int) all);
		}
	}
}
