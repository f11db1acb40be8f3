package com.caldario.xixinbase.util;

/**
 * Told by UploadManager how its uploads go: updateProgress(sent, total, path) while sending,
 * then updateCompleted(reply, path) and onSuccess(reply), or error(code, path).
 */
public abstract class UploadListener {
	public void updateProgress(int progress, int total, String localPath) {
	}

	public void onSuccess(Object result) {
	}

	public void updateCompleted(Object result, String info) {
	}

	public void error(int error, String filePath) {
	}
}
