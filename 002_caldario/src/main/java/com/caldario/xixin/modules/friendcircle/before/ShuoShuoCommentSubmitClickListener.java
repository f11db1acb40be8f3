package com.caldario.xixin.modules.friendcircle.before;

import android.view.View;

/**
 * Sends a comment on the shown item.
 */
class ShuoShuoCommentSubmitClickListener implements View.OnClickListener {

	final ShuoShuoCommentActivity activity;

	ShuoShuoCommentSubmitClickListener(ShuoShuoCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Plays the shown post's own voice; shuoShuo is read at click time.
		activity.handleAudioClick(activity.shuoShuo, activity.headerHolder.voiceProgressBar,
				activity.headerHolder.voiceAnimView, activity.headerHolder.voiceFailedView);
	}
}
