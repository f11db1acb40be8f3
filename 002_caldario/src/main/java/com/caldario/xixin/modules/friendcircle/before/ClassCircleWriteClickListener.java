/*
 * Opens the compose screen from the circle screen, with clicks arriving through the base class's
 * avertRepeatOnClick.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class ClassCircleWriteClickListener extends RepeatSafeClickListener {

	final ClassCircleActivity activity;

	ClassCircleWriteClickListener(ClassCircleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		// With a topic set, the compose screen gets the topic_mark string filled with the topic
		// name and the arguments 2 and 1. Without one, it gets empty text and only the argument 1.
		if (activity.topicName != null) {
			FriendCircleJumpManager.jumpToWriteShuoShuo(
					activity,
					R.string.class_circle,
					activity.getString(R.string.topic_mark, activity.topicName),
					2, 1);
		} else {
			FriendCircleJumpManager.jumpToWriteShuoShuo(activity,
					R.string.class_circle, "", 1);
		}
	}
}
