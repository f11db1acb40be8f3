/*
 * Resolves a video's play URL. On status 0 the data is cast to GooDChildSubFormResult, its video
 * URL is stored on the held video, and that video goes to success with code 4. A nonzero status,
 * or any exception such as a failed cast, goes to failed with the status and request URL, while
 * both error overloads report the fixed code 5 instead of the received one.
 */
package com.caldario.xixinbase.modules.desk.callback;

import com.caldario.xixinbase.modules.desk.bean.GooDChildSubFormResult;
import com.caldario.xixinbase.modules.desk.bean.VideoInfoGoodChild;

import com.caldario.libs.utils.ResultCallback;

final class VideoPlayUrlCallback extends ResultCallback {
	VideoPlayUrlCallback(com.caldario.xixinbase.callback.ResultCallback callback, VideoInfoGoodChild video) {
		super();
		this.callback = callback;
		this.video = video;
	}

	final com.caldario.xixinbase.callback.ResultCallback callback;
	final VideoInfoGoodChild video;

	@Override
	public void error(int errorCode) {
		if (callback != null)
			callback.failed(5);
	}

	@Override
	public void error(int errorCode, Object extra) {
		super.error(errorCode, extra);
		if (callback != null)
			callback.failed(5);
	}

	@Override
	public void success(Object data, int statusCode, String requestUrl) {
		try {
			if (callback != null) {
				if (statusCode == 0) {
					GooDChildSubFormResult result = (GooDChildSubFormResult) data;
					this.video.setPlayUrl(result.getVideoUrl());
					callback.success(this.video, 4);
				} else {
					callback.failed(statusCode, requestUrl);
				}
			}
		} catch (Exception e) {
			callback.failed(statusCode, requestUrl);
		}
	}
}
