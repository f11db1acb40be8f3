/*
 * Holds a role row's CheckedTextView and its adapter, tagged by RoleAdapter.getView.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.widget.CheckedTextView;

class RoleViewHolder {
		CheckedTextView roleCheck;
		final RoleAdapter owner;

		RoleViewHolder(RoleAdapter roleadapter){
			owner = roleadapter;
		}
}
