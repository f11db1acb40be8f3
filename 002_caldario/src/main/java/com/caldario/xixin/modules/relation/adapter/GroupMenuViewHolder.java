/*
 * Holds a menu tile's text view and its adapter, tagged by GroupMenuAdapter.getView.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.widget.TextView;

class GroupMenuViewHolder {
	TextView menuText;
	final GroupMenuAdapter owner;

	GroupMenuViewHolder(GroupMenuAdapter groupmenuadapter) {
		owner = groupmenuadapter;
	}
	

}
