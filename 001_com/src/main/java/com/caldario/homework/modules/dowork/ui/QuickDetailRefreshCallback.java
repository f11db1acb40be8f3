/*
 * Handles a refreshed quick work detail. On success it first caches the new answer. On success,
 * failure or select it then loads the work comments, so the comments are fetched whatever the
 * refresh outcome.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.checkwork.bean.QuickWorkDetail;

class QuickDetailRefreshCallback extends ItemCallback {

	final  DoWorkQuickDetailActivity activity;

	QuickDetailRefreshCallback(DoWorkQuickDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDefault(Object obj) {
		QuickWorkDetail info = (QuickWorkDetail) obj;
		activity.cacheAnswer(info);
		activity.loadWorkComments();
	}

	@Override
	public void onEvent(int status, Object obj) {
		activity.loadWorkComments();
	}

	@Override
	public void onSelect(Object obj) {

		activity.loadWorkComments();
	}
}
