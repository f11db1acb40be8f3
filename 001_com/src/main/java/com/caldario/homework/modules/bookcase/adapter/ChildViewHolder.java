/*
 * Holds the title, row layout and score views of one child row; ModuleExpandAdapter reuses it
 * through the view tag.
 */
package com.caldario.homework.modules.bookcase.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class ChildViewHolder {
	TextView titleText;
	LinearLayout layout;
	LinearLayout markLayout;
	TextView markText;
	final ModuleExpandAdapter adapter;
	
	ChildViewHolder(ModuleExpandAdapter adapter){
		this.adapter = adapter;
	}
}
