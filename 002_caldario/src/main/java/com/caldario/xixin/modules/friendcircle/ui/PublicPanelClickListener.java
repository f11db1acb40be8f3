/*
 * Closes the publish screen's picture menu whenever the view this listener is set on is clicked.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.view.View;

class PublicPanelClickListener implements View.OnClickListener {
	
	final FCPublicActivity activity;
	
	PublicPanelClickListener(FCPublicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.dismissPicMenu();
	}
}
