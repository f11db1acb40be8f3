/*
 * Dispatches clicks on RemarkActivity's controls by view id. Cancel closes the screen, confirm
 * runs validateAndSubmit, select and unselect check or uncheck every member, and the frame layout
 * hides the keyboard.
 */
package com.caldario.homework.modules.checkwork.ui;

import android.content.Context;
import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.utils.DisplayUtils;

class RemarkButtonClickListener implements View.OnClickListener {

	final RemarkActivity remarkActivity;

	RemarkButtonClickListener(RemarkActivity activity) {
		this.remarkActivity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.cancel_remark) {
			remarkActivity.finish();
		} else if (v.getId() == R.id.confirm_remark) {
			remarkActivity.validateAndSubmit();
		} else if (v.getId() == R.id.tv_select) {
			remarkActivity.setAllChecked(true);
		} else if (v.getId() == R.id.tv_cancel) {
			remarkActivity.setAllChecked(false);
			// Unselecting also empties userIds, so no earlier selection is left behind; select-all
			// does not fill it here.
			remarkActivity.userIds = "";
		} else if (v.getId() == R.id.framelayout) {
			// Ids that match none of the branches are ignored.
			DisplayUtils.hideKeyboard((Context) remarkActivity);
		}
	}
}
