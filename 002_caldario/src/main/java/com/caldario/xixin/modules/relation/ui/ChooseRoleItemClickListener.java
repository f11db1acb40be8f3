/*
 * Records the role picked in the role list on the activity's pendingRole field and does not
 * navigate.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;
import android.widget.AdapterView;

class ChooseRoleItemClickListener implements AdapterView.OnItemClickListener {

	final ChooseRoleActivity activity;
	
	ChooseRoleItemClickListener(ChooseRoleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With flagType 3, the code is looked up by the row's trimmed label and parsed as an int;
		// otherwise it comes from the position: 0→1, 1→2, 2→4, 3→5.
		if(activity.flagType == 3){
			activity.pendingRole = Integer.parseInt(activity.roleValueMap.get(activity.roles[position].toString().trim()));
		}else{
			activity.pendingRole = position > 1 ? position + 2 : position + 1;
		}
		
	}
	
}
