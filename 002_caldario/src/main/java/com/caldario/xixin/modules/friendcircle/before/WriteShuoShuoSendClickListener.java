/*
 * Passes the click, with the clicked view, to the same handleClick used by the publish listener.
 * Clicks arrive through the base class's avertRepeatOnClick.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class WriteShuoShuoSendClickListener extends RepeatSafeClickListener {

	final WriteShuoShuoActivity activity;

	WriteShuoShuoSendClickListener(WriteShuoShuoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		activity.handleClick(v);
	}
}
