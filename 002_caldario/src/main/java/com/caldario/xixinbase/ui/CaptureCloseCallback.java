/*
 * Action callback whose callback() finishes the held CaptureActivity and does nothing else.
 */
package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.util.ActionCallback;

class CaptureCloseCallback implements ActionCallback {
	final CaptureActivity activity;
	CaptureCloseCallback(CaptureActivity activity) {
		this.activity = activity;
	}
	public void callback() {		
		activity.finish();
	}
}
