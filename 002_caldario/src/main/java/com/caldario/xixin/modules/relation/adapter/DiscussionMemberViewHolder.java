/*
 * Caches the five child views of one member row, so getView skips repeated findViewById lookups on
 * recycled rows.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class DiscussionMemberViewHolder {
	ImageView avatarView;
	TextView nameView;
	TextView catalogView;
	CheckBox checkBox;
	TextView relationView;
}
