/*
 * Dialog button handler that closes the create-class screen, returning RESULT_OK with an empty
 * intent to the caller.
 */
package com.caldario.xixin.modules.relation.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class CreateClassFinishListener implements DialogInterface.OnClickListener {

	final CreateClassActivity activity;
	
	CreateClassFinishListener(CreateClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent user = new Intent();
		// The intent carries no extras.
		this.activity.setResult(Activity.RESULT_OK, user);
		// setResult has to run before finish, or the caller would not receive this result.
		this.activity.finish();
	}
	
}
