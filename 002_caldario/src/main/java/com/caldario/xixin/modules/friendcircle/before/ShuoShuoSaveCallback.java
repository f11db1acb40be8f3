/*
 * Reports a save result to the compose screen. On success the returned post goes to onSendSuccess.
 * On failure the local post goes to onSendFailed.
 */
package com.caldario.xixin.modules.friendcircle.before;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

class ShuoShuoSaveCallback extends ResultCallback {

	final WriteShuoShuoActivity activity;
	final ShuoShuo shuo;

	ShuoShuoSaveCallback(WriteShuoShuoActivity activity, ShuoShuo shuo) {
		this.activity = activity;
		this.shuo = shuo;
	}

	@Override
	public void success(Object obj) {
		activity.onSendSuccess((ShuoShuo) obj);
	}

	@Override
	public void failed(int code, Object msg) {
		activity.onSendFailed(shuo);
	}

}
