/*
 * Caches the icon and title views of one grid cell and the id of the item currently bound to it.
 */
package com.caldario.zuoyelib.modules.assignwork.widget;

import android.widget.ImageView;
import android.widget.TextView;

public class MenuViewHolder {

	ImageView icon;
	
	TextView title;
	
	int id;
	
	final HomeWorkTypeMenu menu;
	
	public MenuViewHolder(HomeWorkTypeMenu menu) {
		super();
		this.menu = menu;
	}
}
