/*
 * Forwards a click on a child row's content area to the adapter's ModuleEventListener as
 * onItemClick, with the positions and data captured when the row was bound.
 */
package com.caldario.homework.modules.assignwork.adapter;

import android.view.View;

import com.caldario.zuoyelib.modules.assignwork.bean.ModuleContent;
import com.caldario.zuoyelib.modules.assignwork.bean.ModuleInfo;

/**
 * 子项的信息区域被点击的响应事件
 */
class ChildContentClickListener implements View.OnClickListener {
	final ModuleExpandableAdapter adapter;
	final int groupPosition;
	final int childPosition;
	
	final ModuleInfo moduleInfo;
	final ModuleContent moduleContent;
	
	ChildContentClickListener(ModuleExpandableAdapter adapter,
			int groupPosition, int childPosition, 
			ModuleInfo moduleInfo, ModuleContent moduleContent) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		this.moduleInfo = moduleInfo;
		this.moduleContent = moduleContent;
	}

	@Override
	public void onClick(View v) {
		// The adapter's listener is read at click time, so setListener must have run before any
		// click.
		adapter.listener.onItemClick(groupPosition, childPosition, moduleInfo, moduleContent);
	}

}
