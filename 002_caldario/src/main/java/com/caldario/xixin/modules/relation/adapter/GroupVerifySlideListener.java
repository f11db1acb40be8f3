/*
 * Forwards a tap on a slide row's content to the activity held by the owning GroupVerifyAdapter,
 * passing the position the SlideView reports.
 */
package com.caldario.xixin.modules.relation.adapter;

import com.caldario.xixinbase.widget.listview.SlideContentClickListener;
import com.caldario.xixinbase.widget.listview.SlideView;

class GroupVerifySlideListener implements SlideContentClickListener {

	final GroupVerifyAdapter owner;
	/**
	 * 构造函数
	 * @param owner
	 */
	GroupVerifySlideListener(GroupVerifyAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(SlideView slideView, int position) {
		owner.activity.onItemClick(position);
	}
}
