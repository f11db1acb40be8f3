/*
 * Handles the create-group response. Success hides the progress bar, sets group type 1 on the
 * returned GroupInfo and shows the completion dialog. Failure refocuses the name field and shows
 * the complete button again so the user can retry, then toasts the error.
 */
package com.caldario.xixin.modules.relation.ui;

import android.text.TextUtils;
import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

class CreateGroupTableSaveCallback extends ResultCallback {

	final CreateGroupTableActivity activity;
	
	CreateGroupTableSaveCallback(CreateGroupTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(Object model) {
		this.activity.progressBar.setVisibility(View.GONE);
		GroupInfo rGroup = (GroupInfo) model;
		rGroup.setGroupType(1);
		// completeDialog is read on the next line, so showCompleteDialog must leave it set.
		this.activity.showCompleteDialog(rGroup);
		this.activity.completeDialog.show();
	}

	@Override
	public void failed(int errorcode, Object error) {
		this.activity.progressBar.setVisibility(View.GONE);
		this.activity.groupNameEdit.requestFocus();
		this.activity.completeButton.setVisibility(View.VISIBLE);
		String errorMsg = (String) error;

		// TextUtils.isEmpty also catches null, so a missing message falls back to
		// create_group_failed.
		if (TextUtils.isEmpty(errorMsg)) {
			errorMsg = this.activity.getString(R.string.create_group_failed);
		}
		activity.showToastError(errorMsg);
	}
	
	
}
