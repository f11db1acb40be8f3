/*
 * Drives the selectable rows of MessageVerifyActivity from raw touches: a press greys the row, and
 * a release turns it white and acts on its id. The family row shows the family layout and role
 * list and sets friendMode false, the friend row does the reverse, and the delete icon clears the
 * message.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.MotionEvent;
import android.view.View;

import com.caldario.tp.mobile.R;

class MessageVerifyTabTouchListener implements View.OnTouchListener{
	
	final MessageVerifyActivity activity;
	
	MessageVerifyTabTouchListener(MessageVerifyActivity activity){
		this.activity=activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            v.setBackgroundColor(activity.getResources().getColor(
                    android.R.color.white));
            switch (v.getId()) {
                case R.id.msgVerify_checkFamily_rl:
                    activity.friendCheckIcon.setVisibility(View.GONE);
                    activity.familyLayout.setVisibility(View.VISIBLE);
                    activity.friendMode = false;
                    activity.showRoleList();
                    int userSex = activity.getUserInfo().getSex();
                    int targetSex = activity.targetUser.getSex();
                    // A sex value above 1 on either user opens the sex dialog, so 0 and 1 on both
                    // sides pass without it while 2 on either side shows it.
                    if (userSex > 1 || targetSex > 1) {
                        activity.showSexDialog();
                    }
                    break;
                case R.id.msgVerify_checkFriend_rl:
                    activity.friendCheckIcon.setVisibility(View.VISIBLE);
                    activity.familyLayout.setVisibility(View.GONE);
                    activity.friendMode = true;
                    if (activity.roleList.getVisibility() == View.VISIBLE) {
                        activity.hideRoleList();
                    }
                    break;
                case R.id.msgVerify_msg_del_iv:
                    activity.messageEdit.setText("");
                    break;
                default:
                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundColor(activity.getResources().getColor(R.color.gray));
        }
        // Returning true consumes every event, so the view's own click handling never runs.
        return true;
	}
}
