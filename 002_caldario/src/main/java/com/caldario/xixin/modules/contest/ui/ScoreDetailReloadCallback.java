/*
 * Reload hook for the contest hall's member score request. It logs the retry and calls loadMembers
 * again with the contest list captured when the hook was created.
 */
package com.caldario.xixin.modules.contest.ui;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.Reloadable;

import java.util.List;

class ScoreDetailReloadCallback implements Reloadable {
	final ContestHallActivity activity;
	final List items;

	ScoreDetailReloadCallback(ContestHallActivity activity, List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void reload() {
		Logger.debug("getContestScoreDetail", "reload");
		activity.loadMembers(items);
	}
}
