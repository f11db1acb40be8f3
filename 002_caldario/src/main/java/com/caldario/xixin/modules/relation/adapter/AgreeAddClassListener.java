package com.caldario.xixin.modules.relation.adapter;

import android.view.View;

/**
 *	加入班级按钮
 */
class AgreeAddClassListener implements View.OnClickListener{	
	//所包含的对象的引用
	final GroupVerifyAdapter owner;
	//点击条目的下标
	final int position;
	
	/**
	 * 构造函数
	 * @param owner 所包含对象的引用
	 * @param position 点击条目的下标
	 */
	AgreeAddClassListener(GroupVerifyAdapter owner,int position){
		this.owner = owner;
		this.position = position;
	}
	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Uses the position captured when the listener was created. The entry at that index must
		// be a NotificationGroup or the cast throws.
		owner.activity.agreeAddClassHandle(owner.groups.get(this.position));
	}

}
