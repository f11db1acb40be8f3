/*
 * Stores the loaded GroupInfo on the create-group-table activity and hides its progress bar. A
 * failure only hides the bar and leaves groupInfo unchanged.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

class CreateGroupTableLoadCallback extends ResultCallback {

	final CreateGroupTableActivity activity;
	
	CreateGroupTableLoadCallback(CreateGroupTableActivity activity) {
		this.activity = activity;
	}

	public void success(Object model) {
		this.activity.groupInfo = ((GroupInfo) model);
		this.activity.hideMiddleProgressBar();
	}

	public void failed(int errorcode, Object error) {
		this.activity.hideMiddleProgressBar();
	}
	
}
