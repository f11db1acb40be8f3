/*
 * Plain holder for the icon, name and count views of one list row.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GenericViewHolder {
	ImageView iconView;
	TextView nameView;
	TextView countView;
}
