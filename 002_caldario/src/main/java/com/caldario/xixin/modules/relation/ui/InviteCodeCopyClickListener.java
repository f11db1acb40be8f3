/*
 * Handles a tap on the copy popup: closes it, passes the pending invite code to
 * AddressDatabase.copyText, shows a success toast, then clears the code.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.util.AddressDatabase;

class InviteCodeCopyClickListener implements View.OnClickListener{
	
	final InvitationActivity activity;
	
	InviteCodeCopyClickListener(InvitationActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
     	 activity.copyPopup.dismiss();
    	 AddressDatabase.copyText(activity.inviteCode, activity);
         activity.showToastSuccess(R.string.copy_success);
         // Clearing the code leaves it empty until a tap on a code value sets it again.
         activity.inviteCode = "";
	}
}
