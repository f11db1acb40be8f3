/*
 * Dialog button handler that returns the created group to the caller under the extra "group", then
 * closes the screen.
 */
package com.caldario.xixin.modules.relation.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

class CreateGroupTableResultListener implements DialogInterface.OnClickListener {

	final CreateGroupTableActivity activity;
	
	final GroupInfo group;
	
	CreateGroupTableResultListener(CreateGroupTableActivity activity, GroupInfo group) {
		this.activity = activity;
		this.group = group;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent result = new Intent();
		result.putExtra("group", group);
		// Result code 1 equals RESULT_FIRST_USER, not RESULT_OK, so callers must test for 1.
		activity.setResult(1, result);
		activity.finish();
	}
	
}
