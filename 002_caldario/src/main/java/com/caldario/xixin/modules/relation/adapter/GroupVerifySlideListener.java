package com.caldario.xixin.modules.relation.adapter;

import com.caldario.xixinbase.widget.listview.SlideClickListener2;
import com.caldario.xixinbase.widget.listview.SlideView;

/**
 * Passes a slide item click, with its position, to the owning adapter's activity.
 */
class GroupVerifySlideListener implements SlideClickListener2 {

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
