/*
 * Reloadable bound to a ContestDetailsActivity, serving as the reload hook for the contest details
 * screen.
 */
package com.caldario.xixin.modules.contest.ui;

import com.caldario.libs.utils.Reloadable;

class DetailsReloadCallback implements Reloadable {
	final ContestDetailsActivity activity;

	DetailsReloadCallback(ContestDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void reload() {
	}
}
