/*
 * Retries the school contest load with the refresh flag this listener was built with, so a reload
 * repeats the same kind of request.
 */
package com.caldario.xixin.modules.contest.ui;

import com.caldario.libs.utils.Reloadable;

class ContestQueryReloadListener implements Reloadable {

	final ContestQueryActivity activity;
	final boolean refresh;
	
	
	ContestQueryReloadListener(ContestQueryActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void reload() {
		activity.loadSchoolContests(refresh);
	}
}
