/*
 * Handles the audio upload for a circle-screen voice post. Once the upload returns its paths, it
 * publishes the post's text with the first path through FriendCircleApi, and
 * ClassCircleVoicePublishCallback receives that result. An upload failure marks the post as
 * failed.
 */
package com.caldario.xixin.modules.friendcircle.before;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.before.api.FriendCircleApi;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

import java.util.List;

class ClassCircleVoiceCallback extends ResultCallback {

	final ClassCircleActivity activity;
	final ShuoShuo shuo;

	ClassCircleVoiceCallback(ClassCircleActivity activity, ShuoShuo shuo) {
		this.activity = activity;
		this.shuo = shuo;
	}

	@Override
	public void success(Object obj) {
		List<String> paths = (List<String>) obj;
		// An empty list gives a null path instead of an index error.
		String path = paths.isEmpty() ? null : paths.get(0);
		Logger.debug("path", "upload voice path = " + path);

		// A missing path is reported as a send failure.
		if (path != null) {
			FriendCircleApi.publishAudioShuoShuo(shuo.getTxt(), path,
					new ClassCircleVoicePublishCallback(this));
		} else {
			activity.onSendFail(shuo);
			// The adapter is refreshed after onSendFail, as it is in failed().
			activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void failed(int code, Object msg) {
		activity.onSendFail(shuo);
		activity.adapter.notifyDataSetChanged();
	}
}
