/*
 * Runnable that sets the upload progress dialog's title to a fixed prefix plus the given name,
 * doing nothing when no dialog exists.
 */
package com.caldario.libs.utils.volley;

class UpdateTitleTask implements Runnable {
	
	final AsyncUploadLargeFile uploader;

	private final String title;

	UpdateTitleTask(AsyncUploadLargeFile uploader, String title) {
		this.uploader = uploader;
		this.title = title;
	}

	@Override
	public void run() {
		if (uploader.progressDialog != null) {
			uploader.progressDialog.setTitle("正在上传  " + title);
		}
	}
}
