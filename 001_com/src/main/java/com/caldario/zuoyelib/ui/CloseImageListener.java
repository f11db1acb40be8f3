/*
 * Click handler that closes the image viewer activity it was given by finishing it.
 */
package com.caldario.zuoyelib.ui;

import android.view.View;

class CloseImageListener implements View.OnClickListener {
	final ScanImageActivity activity;

	CloseImageListener(ScanImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
