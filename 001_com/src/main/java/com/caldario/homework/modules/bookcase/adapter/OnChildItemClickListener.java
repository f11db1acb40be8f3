/*
 * Receives child-row taps from ModuleExpandAdapter with both positions, the module, its info and
 * the tapped content.
 */
package com.caldario.homework.modules.bookcase.adapter;

import com.caldario.zuoyelib.modules.assignwork.bean.Module;
import com.caldario.zuoyelib.modules.assignwork.bean.ModuleContent;
import com.caldario.zuoyelib.modules.assignwork.bean.ModuleInfo;

/**
 * 儿子点击事件
 * 
 */
public interface OnChildItemClickListener {
	public void onChildItemClick(int groupPosition, int childPosition, Module module,
			ModuleInfo info, ModuleContent content);
}
