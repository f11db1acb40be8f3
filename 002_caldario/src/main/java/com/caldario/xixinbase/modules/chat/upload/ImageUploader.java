/*
 * Uploads image files to the user's IM path, building base + "/xixin/im/" + userId + "?surfix=" +
 * surfix. For example, user 7 and "jpg" give base + "/xixin/im/7?surfix=jpg". The upload is queued
 * on UploadManager with no callback, so callers get no result.
 */
package com.caldario.xixinbase.modules.chat.upload;

import com.caldario.xixinbase.util.ApiActions;
import com.caldario.xixinbase.util.FileUploader;
import com.caldario.xixinbase.util.RequestHelper;
import com.caldario.xixinbase.util.UploadManager;

public class ImageUploader extends RequestHelper {

	/**
	 * 上传图片
	 *
	 * */
	public static void uploadImage(String[] originPaths, int userId,
			String surfix) {
        String query = "?surfix="+surfix;
        String host = ApiActions.getBaseUrl() + "/xixin/im/";
        String userPath= userId+"";
        FileUploader uploader = new FileUploader(originPaths, null,
                host+userPath+""+query, null);
        uploader.setUploadType(2);
        uploader.prepare();

        uploader.setUploadType(2);

        UploadManager.getInstance().enqueue(uploader, 0);
	}

}
