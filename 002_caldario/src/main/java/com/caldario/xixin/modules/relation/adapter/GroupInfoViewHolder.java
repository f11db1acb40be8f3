/*
 * Caches a group row's avatar, name and count views, together with the adapter that created the
 * holder.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupInfoViewHolder {

	final GroupInfoAdapter adapter;
	GroupInfoViewHolder(GroupInfoAdapter adapter_){
		adapter=adapter_;
	}
	ImageView avatarView;
	TextView nameView;
	TextView countView;

}
