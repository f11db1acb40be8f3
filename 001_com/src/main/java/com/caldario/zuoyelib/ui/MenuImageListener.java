/*
 * Click handler for the image viewer's menu button; its click does nothing.
 */
package com.caldario.zuoyelib.ui;

import android.view.View;

class MenuImageListener implements View.OnClickListener {
	final ScanImageActivity activity;

	MenuImageListener(ScanImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
