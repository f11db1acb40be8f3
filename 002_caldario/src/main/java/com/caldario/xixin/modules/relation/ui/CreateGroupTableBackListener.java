/*
 * Back handler for the create-group-table screen: goBack shows the activity's abandon dialog
 * rather than finishing here.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.xixinbase.listener.OnBackListener;

class CreateGroupTableBackListener implements OnBackListener {

	final CreateGroupTableActivity activity;
	
	CreateGroupTableBackListener(CreateGroupTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void goBack() {
		activity.showAbandonDialog();
	}
	
}
