/*
 * Sends the verification message when the right title button is clicked, choosing the send method
 * by the activity's requestType.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class MessageVerifyNextClickListener extends RepeatSafeClickListener {
	
	final MessageVerifyActivity activity;
	
	MessageVerifyNextClickListener(MessageVerifyActivity activity){
		this.activity=activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
        if (v.getId() == activity.getRightId()) {
            // Type 3 calls sendFamilyVerify, 1 sendFriendVerify and 5 sendGroupVerify, while 7
            // follows friendMode as set by the tab rows; any other type sends nothing.
            if (activity.requestType == 3) {
                activity.sendFamilyVerify(activity.defaultMessage);
            } else if (activity.requestType == 1) {
                activity.sendFriendVerify(activity.defaultMessage);
            } else if (activity.requestType == 7) {
                if (activity.friendMode) {
                    activity.sendFriendVerify(activity.defaultMessage);
                } else {
                    activity.sendFamilyVerify(activity.defaultMessage);
                }
            } else if (activity.requestType == 5) {
                activity.sendGroupVerify(activity.defaultMessage);
            }
        }
	}
}
