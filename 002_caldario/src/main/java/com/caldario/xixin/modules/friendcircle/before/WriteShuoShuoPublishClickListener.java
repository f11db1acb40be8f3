/*
 * Passes the click, with the clicked view, to the activity's shared handleClick. Clicks arrive
 * through the base class's avertRepeatOnClick.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class WriteShuoShuoPublishClickListener extends RepeatSafeClickListener {

	final WriteShuoShuoActivity activity;

	WriteShuoShuoPublishClickListener(WriteShuoShuoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		activity.handleClick(v);
	}
}
