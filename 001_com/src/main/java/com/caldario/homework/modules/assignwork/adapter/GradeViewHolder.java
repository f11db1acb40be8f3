/*
 * Caches the avatar, name and check box views of one grade row so GradeAdapter can rebind recycled
 * rows.
 */
package com.caldario.homework.modules.assignwork.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class GradeViewHolder {
	final GradeAdapter adapter;
	
	ImageView avatarView;
	TextView nameView;
	CheckBox checkBox;
	
	GradeViewHolder(GradeAdapter adapter) {
		this.adapter = adapter;
	}
}
