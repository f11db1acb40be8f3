/*
 * Reload hook for the contest hall that runs ContestHallActivity.loadContests again to fetch the
 * whole contest list.
 */
package com.caldario.xixin.modules.contest.ui;

import com.caldario.libs.utils.Reloadable;

class HallReloadCallback implements Reloadable {
	final ContestHallActivity activity;

	HallReloadCallback(ContestHallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void reload() {
		activity.loadContests();
	}
}
