/*
 * Runs on the UI thread once uploads finish with a failure, calling failed with code 1 and an
 * empty message.
 */
package com.caldario.xixinbase.modules.friendcircle.api;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.callback.ResultCallback;

final class UploadFailRunnable implements Runnable {

	final ResultCallback listener;

	UploadFailRunnable(ResultCallback listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Logger.e("dev", "上传完失败回调");
		listener.failed(1, "");
	}
}
