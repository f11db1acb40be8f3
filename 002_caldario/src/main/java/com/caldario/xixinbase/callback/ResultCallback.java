package com.caldario.xixinbase.callback;

/**
 * The result of a request or a background job, handed back to the screen that asked. Callers
 * override the forms they need; the others do nothing.
 */
public abstract class ResultCallback {

	public void success() {
	}

	public void success(Object data) {
	}

	/** A text result; unless overridden it arrives as success(Object), also for a null. */
	public void success(String data) {
		success((Object) data);
	}

	public void success(Object data, int state) {
	}

	public void success(Object data, int result, String message) {
	}

	public void success(Object data, int result, int errorCode, String message) {
	}

	public void success(Object... data) {
	}

	public void failed(int errorCode) {
	}

	public void failed(Object data) {
	}

	public void failed(int errorCode, Object data) {
	}

	public void error(int errorCode) {
	}

	public void error(int errorCode, Object data) {
	}

}
