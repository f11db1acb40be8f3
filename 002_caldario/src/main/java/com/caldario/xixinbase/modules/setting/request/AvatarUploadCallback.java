/*
 * Passes the outcome of an avatar upload to a ResultCallback. Errors pass their error type and
 * failures pass their HTTP status code. Success passes the data and then deletes the uploaded
 * local file.
 */
package com.caldario.xixinbase.modules.setting.request;

import com.caldario.libs.utils.FileUtils;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.util.BaseCallback;

final class AvatarUploadCallback extends BaseCallback {
	
	final  ResultCallback listener;
	final String filePath;

	AvatarUploadCallback(ResultCallback resultCallback,String path) {
		this.listener = resultCallback;
		this.filePath = path;
	}

	@Override
	public void onError(int error_type) {
		listener.failed(error_type);
	}

	@Override
	public void onFailure(int statusCode, Object data, String headers) {
		listener.failed(statusCode);
	}
	
	@Override
	public void onSuccess(Object data) {
		// The listener is told before the file is removed, and the file stays on disk after any
		// error or failure.
		listener.success(data);
		FileUtils.deleteFileByPath(filePath);
	}
}
