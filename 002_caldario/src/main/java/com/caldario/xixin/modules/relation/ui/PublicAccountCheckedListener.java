/*
 * On a checked change, sends the new state for the activity's public account to RelationDao, and
 * PublicAccountFollowCallback stores it in msgStatus only on success.
 */
package com.caldario.xixin.modules.relation.ui;

import android.widget.CompoundButton;

import com.caldario.xixinbase.modules.relation.async.RelationDao;

class PublicAccountCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final PublicAccountInfoActivity activity;
	
	PublicAccountCheckedListener(PublicAccountInfoActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton btn, boolean isChecked) {
		// Checked maps to 0 and unchecked to 1 in every case, whatever msgStatus holds.
		int newState = isChecked ? 0:1;
		if (isChecked && (activity.msgStatus == 0)) {
			newState = 0;
		}else if (!isChecked && (activity.msgStatus == 1)) {
			newState = 1;
		}
		RelationDao.getInstance().requestCancelFollow(activity,
				activity.publicId, newState, new PublicAccountFollowCallback(this,newState));
	}
}
