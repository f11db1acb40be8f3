/*
 * Forwards a click on a child row's check box to the adapter's ModuleEventListener. It reports the
 * group and child positions, the module and content, and the box's checked state.
 */
package com.caldario.homework.modules.assignwork.adapter;

import android.view.View;

import com.caldario.zuoyelib.modules.assignwork.bean.ModuleContent;
import com.caldario.zuoyelib.modules.assignwork.bean.ModuleInfo;

/**
 * <h2>子项选择框的点击事件</h2>
 * <p>
 * ModuleContent 当前选项对应的内容信息
 * @see ModuleInfo
 */
class ChildCheckClickListener implements View.OnClickListener {
	final ModuleExpandableAdapter adapter;
	final int groupPosition;
	final int childPosition;
	final ModuleViewHolder holder;
	final ModuleInfo moduleInfo;
	final ModuleContent moduleContent;
	
	ChildCheckClickListener(ModuleExpandableAdapter adapter, 
			int groupPosition, int childPosition,
			ModuleViewHolder holder,
			ModuleInfo moduleInfo, ModuleContent moduleContent) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		this.holder = holder;
		this.moduleInfo = moduleInfo;
		this.moduleContent = moduleContent;
	}

	@Override
	public void onClick(View v) {
		// The checked state is read at click time, after the box has already toggled itself. The
		// adapter's listener must be set before any click.
		adapter.listener.onItemCheckChanged(groupPosition, childPosition, 
				holder.moduleCheck.isChecked(), moduleInfo, moduleContent);
	}
}
