/*
 * Submits the remark when the keyboard's Done action fires in the bound text field.
 */
package com.caldario.homework.modules.checkwork.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RemarkEditorActionListener implements TextView.OnEditorActionListener {

	final RemarkActivity remarkActivity;

	RemarkEditorActionListener(RemarkActivity activity) {
		this.remarkActivity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean done = false;
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			done = true;
			remarkActivity.validateAndSubmit();
		}
		// True only for IME_ACTION_DONE, which marks that action as handled; every other action
		// returns false and is left to the framework.
		return done;
	}
}
