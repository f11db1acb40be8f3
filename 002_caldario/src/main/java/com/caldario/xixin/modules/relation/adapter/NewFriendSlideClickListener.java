/*
 * Forwards a click on a slide row's content area to the activity's onItemClick, using the position
 * supplied by the SlideView.
 */
package com.caldario.xixin.modules.relation.adapter;

import com.caldario.xixinbase.widget.listview.SlideContentClickListener;
import com.caldario.xixinbase.widget.listview.SlideView;

class NewFriendSlideClickListener implements SlideContentClickListener{

	final NewFriendAdapter adapter;
	NewFriendSlideClickListener(NewFriendAdapter adapter_){
		adapter=adapter_;
	}

	@Override
	public void onClick(SlideView v, int position) {
		adapter.activity.onItemClick(position);
	}

}
