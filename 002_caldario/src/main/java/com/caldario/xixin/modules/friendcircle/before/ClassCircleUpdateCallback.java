/*
 * Reports an update result to the circle screen. On failure the local post goes to onSendFail. On
 * success, onSendSuccess gets the local post and the returned post.
 */
package com.caldario.xixin.modules.friendcircle.before;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

class ClassCircleUpdateCallback extends ResultCallback {

	final ClassCircleActivity activity;
	final ShuoShuo shuo;

	ClassCircleUpdateCallback(ClassCircleActivity activity, ShuoShuo shuo) {
		this.activity = activity;
		this.shuo = shuo;
	}

	@Override
	public void failed(int code, Object msg) {
		activity.onSendFail(shuo);
	}

	@Override
	public void success(Object obj) {
		// The result must be a ShuoShuo or null, or this cast fails.
		activity.onSendSuccess(shuo, (ShuoShuo) obj);
	}

}
