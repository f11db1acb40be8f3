/*
 * Row view cache for PoiAdapter, holding the name, address and check-mark views found once per
 * inflated row.
 */
package com.caldario.xixin.modules.chat.ui;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {

	final MyLocationActivity activity;
	
	ViewHolder(MyLocationActivity activity) {
		this.activity = activity;
	}
	
	public TextView nameView;
	public TextView addressView;
	public ImageView checkView;
	
}
