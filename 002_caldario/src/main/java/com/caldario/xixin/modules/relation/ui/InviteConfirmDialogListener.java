/*
 * Dialog button listener that, for any button, sends a join-class request with the activity's
 * class id, selected role, successCount and role text, reporting to InviteResultCallback.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.DialogInterface;

import com.caldario.xixinbase.modules.relation.async.RelationDao;

class InviteConfirmDialogListener implements DialogInterface.OnClickListener{
	
	final InvitationActivity activity;
	
	InviteConfirmDialogListener(InvitationActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
         RelationDao.getInstance().requestJoinClass(activity.classId, activity.selectedRole,
                 activity.successCount, activity.roleText, new InviteResultCallback(this));
	}
}
