/*
 * Runs on the manager's handler and reports a loadImage download failure to a non-null listener,
 * with the task result and the error type.
 */
package com.caldario.xixinbase.util;

class LocalImageErrorTask implements Runnable {
	final LocalImageCallback callback;
	final Object result;
	final int type;

	LocalImageErrorTask(LocalImageCallback callback, Object result, int type) {
		this.callback = callback;
		this.result = result;
		this.type = type;
	}

	@Override
	public void run() {
		if (callback.listener != null) {
			callback.listener.onLoadingFailed(callback.uri, result,
					new LoadFailReason(type, null));
		}
	}
}
