/*
 * Reports a publish result to the circle screen. On success, onSendSuccess gets both the local
 * post and the returned post. On failure, onSendFail gets the local post.
 */
package com.caldario.xixin.modules.friendcircle.before;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

class ClassCirclePublishCallback extends ResultCallback {

	final ClassCircleActivity activity;
	final ShuoShuo shuo;

	ClassCirclePublishCallback(ClassCircleActivity activity, ShuoShuo shuo) {
		this.activity = activity;
		this.shuo = shuo;
	}

	@Override
	public void success(Object obj) {
		activity.onSendSuccess(shuo, (ShuoShuo) obj);
	}

	@Override
	public void failed(int code, Object msg) {
		activity.onSendFail(shuo);
	}

}
