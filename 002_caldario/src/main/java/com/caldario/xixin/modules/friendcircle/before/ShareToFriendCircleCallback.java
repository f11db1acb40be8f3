/*
 * Finishes the compose screen after a share attempt. Both outcomes hide the progress bar, restore
 * the right button and finish with the local post; on failure an error toast is shown first.
 */
package com.caldario.xixin.modules.friendcircle.before;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

class ShareToFriendCircleCallback extends ResultCallback {

	final WriteShuoShuoActivity activity;
	final ShuoShuo shuo;

	ShareToFriendCircleCallback(WriteShuoShuoActivity activity, ShuoShuo shuo) {
		this.activity = activity;
		this.shuo = shuo;
	}

	@Override
	public void success(Object obj) {
		activity.hideMiddleProgressBar();
		activity.showRightBtn();
		activity.finishWithResult(shuo);
	}

	@Override
	public void failed(int code, Object msg) {
		activity.showToastError("分享至朋友圈失败!");
		activity.hideMiddleProgressBar();
		activity.showRightBtn();
		// A failed share still finishes with the post, so leaving the screen does not depend on
		// the share succeeding.
		activity.finishWithResult(shuo);
	}

}
