package com.caldario.xixin.modules.relation.ui;

import android.text.TextUtils;
import android.view.View;

import com.caldario.tp.mobile.R;

class InviteCodeValueClickListener implements View.OnClickListener{
	
	final InvitationActivity activity;
	
	InviteCodeValueClickListener(InvitationActivity activity){
		this.activity=activity;
        
	}

	/**
	 * 弹出popupwindow
	 * 
	 */
	@Override
	public void onClick(View v) {
		// Other view ids leave inviteCode as it is; the popup opens only if inviteCode is not
		// empty.
		switch (v.getId()) {
		case R.id.invate_student_code_value:
			activity.inviteCode = activity.getString(R.string.invitation_student_code) + " " + activity.studentCode;
			break;
		case R.id.invate_parent_code_value:
			activity.inviteCode = activity.getString(R.string.invitation_parent_code) + " " + activity.parentCode;
			break;
		default:
			break;
		}
		if (!TextUtils.isEmpty(activity.inviteCode)) {
			int[] location = new int[2];
			v.getLocationOnScreen(location);
			View contentView = activity.copyPopup.getContentView();
			int contentViewWidth = contentView.getMeasuredWidth();
			int vWidth = v.getWidth();
			// Centres the popup over the view: popup 200 wide, view 100 gives offsetX 50; a
			// narrower popup gives a negative offsetX and so is offset to the right.
			int offsetX = (contentViewWidth - vWidth) / 2;
			// Gravity 0 with screen coordinates places the popup so that its bottom edge sits on
			// the top of the view.
			activity.copyPopup.showAtLocation(v, 0, location[0] - offsetX, location[1]
					- contentView.getMeasuredHeight());
		}
	}

}
