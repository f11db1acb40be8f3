/*
 * Gson type token for a list of AttachmentUpload entries, tied to an uploader instance.
 */
package com.caldario.libs.utils.volley;

import java.util.List;

class AttachmentListType extends
		com.google.gson.reflect.TypeToken<List<AsyncUploadLargeFile.AttachmentUpload>> {
	final AsyncUploadLargeFile uploader;

	AttachmentListType(AsyncUploadLargeFile uploader) {
		super();
		this.uploader = uploader;
	}
}
