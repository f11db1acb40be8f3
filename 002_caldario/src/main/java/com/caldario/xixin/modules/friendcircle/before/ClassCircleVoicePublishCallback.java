/*
 * Handles the last step of a circle-screen voice post: it reports the publish result through the
 * activity and post held by the owning ClassCircleVoiceCallback.
 */
package com.caldario.xixin.modules.friendcircle.before;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

class ClassCircleVoicePublishCallback extends ResultCallback {

	final ClassCircleVoiceCallback owner;

	ClassCircleVoicePublishCallback(ClassCircleVoiceCallback owner) {
		this.owner = owner;
	}

	@Override
	public void success(Object obj) {
		// The returned object must be a ShuoShuo, or this cast fails.
		owner.activity.onSendSuccess(owner.shuo, (ShuoShuo) obj);
	}

	@Override
	public void failed(int code, Object msg) {
		owner.activity.onSendFail(owner.shuo);
	}
}
