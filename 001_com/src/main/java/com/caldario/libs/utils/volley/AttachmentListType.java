package com.caldario.libs.utils.volley;

import java.util.List;

class AttachmentListType extends
		com.a.a.c.a_2<List<AsyncUploadLargeFile.AttachmentUpload>> {
	final AsyncUploadLargeFile uploader;

	AttachmentListType(AsyncUploadLargeFile uploader) {
		super();
		this.uploader = uploader;
	}
}
