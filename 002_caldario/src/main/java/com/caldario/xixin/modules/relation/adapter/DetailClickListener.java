/*
 * Avatar click handler. Through its base class's repeat-guarded click hook, it asks the adapter's
 * activity to open the detail screen for the position fixed when the listener was built.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class DetailClickListener extends RepeatSafeClickListener {

	final NewFriendAdapter adapter;
	final int position;
	DetailClickListener(final NewFriendAdapter adapter_,int position_){
		adapter=adapter_;
		position=position_;
	}
	@Override
	public void avertRepeatOnClick(View v) {
		adapter.activity.jumpToDetailInfo(position);
	}

}
