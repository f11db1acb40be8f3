/*
 * When a role row is tapped, stores that position's role value as the selected role, shows its
 * name and closes the list.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;
import android.widget.AdapterView;

class MessageVerifyItemClickListener implements AdapterView.OnItemClickListener{
	
	final MessageVerifyActivity activity;
	
	MessageVerifyItemClickListener(MessageVerifyActivity activity){
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
	   // roleValueList and roleNames share positions because MessageVerifyListCallback fills them
	   // together.
	   activity.selectedRole = activity.roleValueList.get(position);
       activity.chosenRoleView.setText(activity.roleNames[position]);
       activity.hideRoleList();
	}
}
