/*
 * Reports a send result to the circle screen. A null success result calls neither onSendSuccess
 * nor onSendFail. Any other result is cast to ShuoShuo and passed on with the local post.
 */
package com.caldario.xixin.modules.friendcircle.before;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

class ClassCircleSendCallback extends ResultCallback {

	final ClassCircleActivity activity;
	final ShuoShuo shuo;

	ClassCircleSendCallback(ClassCircleActivity activity, ShuoShuo shuo) {
		this.activity = activity;
		this.shuo = shuo;
	}

	@Override
	public void success(Object obj) {
		if (obj != null) {
			activity.onSendSuccess(shuo, (ShuoShuo) obj);
		}
	}

	@Override
	public void failed(int code, Object msg) {
		activity.onSendFail(shuo);
	}

}
