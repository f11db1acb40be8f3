/*
 * Praise toggle on the picture detail screen. delayTime goes to RepeatSafeClickListener, which
 * filters repeated clicks.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class PicDetailPraiseClickListener extends RepeatSafeClickListener {
	
	final FcPicDetailActivity activity;
	
	PicDetailPraiseClickListener(FcPicDetailActivity activity, int delayTime) {
		super(delayTime);
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		if (activity.msg != null) {
			// A positive isPraised value means the post is already praised, so the click withdraws
			// it; zero or less adds a praise. Nothing happens while no message is set.
			if (activity.msg.getIsPraised() > 0) {
				activity.praise(false);
			} else {
				activity.praise(true);
			}
		}
	}
}
