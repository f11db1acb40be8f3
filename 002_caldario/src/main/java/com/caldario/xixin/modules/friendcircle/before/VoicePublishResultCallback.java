/*
 * Reports the reply result started by VoicePublishCallback, using its activity and post. On
 * success the returned post is passed on; on failure the local post is passed on.
 */
package com.caldario.xixin.modules.friendcircle.before;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

class VoicePublishResultCallback extends ResultCallback {

	final VoicePublishCallback parent;

	VoicePublishResultCallback(VoicePublishCallback callback) {
		this.parent = callback;
	}

	@Override
	public void success(Object obj) {
		parent.activity.onSendSuccess((ShuoShuo) obj);
	}

	@Override
	public void failed(int code, Object msg) {
		parent.activity.onSendFailed(parent.shuo);
	}
}
