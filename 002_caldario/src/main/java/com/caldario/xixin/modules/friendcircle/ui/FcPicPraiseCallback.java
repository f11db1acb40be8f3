/*
 * Handles the result of a praise toggle on the picture screen. On success it sets the message's
 * praised flag, adjusts its praise count, and updates the count text and icon.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

class FcPicPraiseCallback extends ResultCallback {
	/**
	 * Sets the direction: true adds a praise and false removes one. The constructor starts it at
	 * false, so it must be set before the call to add a praise.
	 */
	boolean aboutPraise;

	@Override
	public void success(Object object) {
		int count = activity.msg.getPraiseCount();
		int resId;
		if (aboutPraise) {
			activity.msg.setIsPraised(1);
			count++;
			resId = R.drawable.ope_praise_red_icon;
		} else {
			activity.msg.setIsPraised(0);
			count--;
			resId = R.drawable.ope_praise_icon;
		}

		// Clamps the count at zero; a count of 0 with a removal gives -1, which is stored as 0.
		count = Math.max(0, count);
		activity.msg.setPraiseCount(count);
		activity.praiseCountText.setText("" + count);
		activity.praiseIcon.setImageResource(resId);

	}

	/**
	 * On failure only the base handling runs, and the message, text and icon stay unchanged.
	 */
	@Override
	public void failed(int responseCode, Object errorResult) {
		super.failed(responseCode, errorResult);
	}

	FcPicPraiseCallback(FcPicDetailActivity activity) {
		this.activity = activity;
		this.aboutPraise = false;
	}

	final FcPicDetailActivity activity;
}
