package com.caldario.xixinbase.util;

/**
 * Told by UploadManager how its uploads end: updateCompleted(reply, path) and onSuccess(reply),
 * or error(code, path).
 */
public abstract class UploadListener {
	public void onSuccess(Object result) {
	}

	public void updateCompleted(Object result, String info) {
	}

	public void error(int error, String filePath) {
	}
}
