/*
 * Dialog button handler that cancels the owning upload whichever button was pressed, since
 * whichButton is ignored.
 */
package com.caldario.libs.utils.volley;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	
	final AsyncUploadLargeFile uploader;
	
	CancelClickListener(AsyncUploadLargeFile uploader) {
		this.uploader = uploader;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		uploader.cancelUpload();
	}
}
