/*
 * Relays a tap on one child row of ModuleExpandAdapter to that adapter's OnChildItemClickListener.
 * It carries the group and child positions plus the module, its info and the content captured when
 * the row was bound.
 */
package com.caldario.homework.modules.bookcase.adapter;

import android.view.View;

import com.caldario.zuoyelib.modules.assignwork.bean.Module;
import com.caldario.zuoyelib.modules.assignwork.bean.ModuleContent;
import com.caldario.zuoyelib.modules.assignwork.bean.ModuleInfo;

/**
 * 儿子点击事件
 * 
 */
class ChildItemClickListener implements View.OnClickListener{
	private final int groupPosition;
	private final int childPosition;
	private final Module module;
	private final ModuleInfo info;
	private final ModuleContent content;
	private final ModuleExpandAdapter adapter;
	
	ChildItemClickListener(ModuleExpandAdapter adapter, int groupPosition, int childPosition, Module module,
			ModuleInfo info, ModuleContent content) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
		this.module = module;
		this.info = info;
		this.content = content;
	}
	
	@Override
	public void onClick(View v) {
		// The listener field is read when the tap happens, not at construction, so it must still
		// be set at that moment.
		adapter.childClickListener.onChildItemClick(groupPosition, childPosition,
				module, info, content);
	}
}
