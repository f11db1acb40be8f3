/*
 * Reports a submit result to the compose screen. On success the returned post, cast to ShuoShuo,
 * goes to onSendSuccess. On failure the local post goes to onSendFailed.
 */
package com.caldario.xixin.modules.friendcircle.before;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

class ShuoShuoSubmitCallback extends ResultCallback {

	final WriteShuoShuoActivity activity;
	final ShuoShuo shuo;

	ShuoShuoSubmitCallback(WriteShuoShuoActivity activity, ShuoShuo shuo) {
		this.activity = activity;
		this.shuo = shuo;
	}

	@Override
	public void success(Object obj) {
		ShuoShuo shuoNew = (ShuoShuo) obj;
		activity.onSendSuccess(shuoNew);
	}

	@Override
	public void failed(int code, Object msg) {
		activity.onSendFailed(shuo);
	}
}
