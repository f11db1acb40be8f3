/*
 * Keeps the remainder label showing the length of the content field over 140 after every edit.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.text.Editable;
import android.text.TextWatcher;

class ContentCountWatcher implements TextWatcher {
	final WriteShuoShuoActivity activity;

	ContentCountWatcher(WriteShuoShuoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence cs, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This reads the field itself, not the passed Editable. For example, 12 characters shows
		// "12/140".
		activity.remainderText.setText(activity.contentEdit.getText()
				.toString().length()
				+ "/140");
	}
}
