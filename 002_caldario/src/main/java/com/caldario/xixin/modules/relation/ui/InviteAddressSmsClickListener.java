/*
 * On a guarded click, asks the activity to send an SMS to the chosen friend's mobile number, with
 * the text formatted from a string resource and the current user's name.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class InviteAddressSmsClickListener extends RepeatSafeClickListener{
	
	final InviteAddressFriendActivity activity;
	
	InviteAddressSmsClickListener(InviteAddressFriendActivity activity){
		this.activity=activity;
	}

	@Override
	public void avertRepeatOnClick(View v) {
		activity.sendSms(activity,
				activity.friend.getMobile(), activity.getString(
						R.string.message_content, activity.getUserInfo()
								.getUserName()));
	}
}
