package com.caldario.xixinbase.util;

/**
 * The outcome of a FileUploader request: onSuccess and onComplete get the reply text,
 * onFailure the HTTP status (with the reply and its headers), onError a connection error,
 * onProgress the bytes sent so far.
 */
public abstract class BaseCallback {
	public void onSuccess(Object data) {
	}

	public void onComplete(Object data) {
	}

	public void onFailure(int statusCode) {
	}

	public void onFailure(int statusCode, Object data, String headers) {
	}

	public void onError(int errorType) {
	}

	public void onProgress(int current, int total) {
	}
}
