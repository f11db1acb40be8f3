/*
 * Reload hook that calls ContestRankActivity.loadRanks with the refresh flag captured at creation,
 * so a retry repeats the same refresh or append request.
 */
package com.caldario.xixin.modules.contest.ui;

import com.caldario.libs.utils.Reloadable;

class RankReloadCallback implements Reloadable {
	final ContestRankActivity activity;
	final boolean refresh;

	RankReloadCallback(ContestRankActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void reload() {
		activity.loadRanks(refresh);
	}
}
