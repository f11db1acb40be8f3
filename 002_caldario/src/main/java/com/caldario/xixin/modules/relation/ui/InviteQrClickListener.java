/*
 * Opens the class QR-code screen for the parent or the student invite code, depending on which
 * view was clicked.
 */
package com.caldario.xixin.modules.relation.ui;

import android.text.TextUtils;
import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class InviteQrClickListener extends RepeatSafeClickListener {
	
	final InvitationActivity activity;
	
	InviteQrClickListener(InvitationActivity activity){
		this.activity=activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
	   // The parent view maps to role 4 with parentCode and the student view to role 1 with
	   // studentCode; any other view leaves the code empty, so nothing opens.
	   String code = "";
       int role = -1;
       if (v.getId() == R.id.parent_invate_rqcode) {
           code = activity.parentCode;
           role = 4;
       } else if (v.getId() == R.id.student_invate_rqcode) {
           code = activity.studentCode;
           role = 1;
       }
       // Navigation also needs the activity's selectedRole to differ from -1.
       if (!TextUtils.isEmpty(code) && activity.selectedRole != -1) {
           RelationNavigator.startJoinClassQRCode(activity, R.string.invitation_title, code
                   , activity.className, role);
       }
	}
}
