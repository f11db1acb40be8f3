/*
 * Keeps the group name TextView so ModuleExpandAdapter can rebind recycled group headers.
 */
package com.caldario.homework.modules.bookcase.adapter;

import android.widget.TextView;

class GroupViewHolder {
	TextView groupNameText;
	final ModuleExpandAdapter adapter;
	
	GroupViewHolder(ModuleExpandAdapter adapter){
		this.adapter = adapter;
	}
}
