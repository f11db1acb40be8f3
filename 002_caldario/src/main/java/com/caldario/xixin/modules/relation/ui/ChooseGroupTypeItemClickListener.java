/*
 * Handles a tap in the group-type list by opening the create-group-table screen for the GroupMenu
 * bound to the tapped row.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.modules.relation.bean.GroupMenu;

class ChooseGroupTypeItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseGroupTypeActivity activity;
	
	ChooseGroupTypeItemClickListener(ChooseGroupTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getItemAtPosition reads through the list's adapter, so this cast holds only while that
		// adapter supplies GroupMenu objects.
		GroupMenu groupMenu = (GroupMenu) parent.getItemAtPosition(position);
		RelationNavigator.startCreateGroupTableForMenu(activity, R.string.group_type, 
				groupMenu, 1);
	}

}
