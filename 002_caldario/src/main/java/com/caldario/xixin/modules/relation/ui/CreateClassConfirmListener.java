/*
 * Dialog button handler that opens the invitation screen for the class just created, using the
 * GroupInfo that CreateClassCallback stored on the activity.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.DialogInterface;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;

class CreateClassConfirmListener implements DialogInterface.OnClickListener {

	final CreateClassActivity activity;
	
	CreateClassConfirmListener(CreateClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Adding 0L makes the id a long, and groupInfo must already be set or this throws
		// NullPointerException.
		RelationNavigator.startInvitation(this.activity,
				R.string.create_class, activity.groupInfo.getClassId() + 0L);
	}
	
}
