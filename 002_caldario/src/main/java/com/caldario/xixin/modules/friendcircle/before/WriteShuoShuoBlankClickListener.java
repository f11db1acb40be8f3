/*
 * Closes the compose screen's action sheet when the observed view is clicked.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.view.View;

class WriteShuoShuoBlankClickListener implements View.OnClickListener {

	final WriteShuoShuoActivity activity;

	WriteShuoShuoBlankClickListener(WriteShuoShuoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideActionSheet();
	}
}
