package com.caldario.xixin.modules.relation.ui;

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
		// -1 is Activity.RESULT_OK. The intent carries no extras.
		this.activity.setResult(-1, user);
		this.activity.finish();
	}
	
}
