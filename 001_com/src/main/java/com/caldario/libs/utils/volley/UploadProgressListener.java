/*
 * Upload callbacks with empty default bodies; UploadHandler calls onProgress, onSuccess and
 * onResult.
 */
package com.caldario.libs.utils.volley;

public abstract class UploadProgressListener {
	
	public void onProgress(int currentSize, int totalSize) {
		
	}
	
	public void onSuccess(Object data) {
		
	}
	
	public void onStateChanged(int state) {
		
	}
	
	public void onResult(int ret, Object data, String msg) {
		
	}

}
