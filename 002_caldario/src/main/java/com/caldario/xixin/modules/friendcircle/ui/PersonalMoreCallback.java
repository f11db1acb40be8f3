/*
 * Appends a load-more page to the personal homepage list, setting its date strings, then ends the
 * load-more state and redraws.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

class PersonalMoreCallback extends ResultCallback {
	@Override
	public void success(Object object) {
		List list = (List) object;
		// Only an empty or missing page hides the load-more footer; any other result shows it again.
		if (list == null || list.size() == 0) {
			activity.listView.setFooterVisible(false);
		} else {
			activity.listView.setFooterVisible(true);
		}
		// A null list skips the append, while an empty list adds nothing.
		if (list != null) {
			activity.setDateStrings(list);
			activity.msgs.addAll(list);
		}
		activity.listView.finishLoadMore();
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void failed(int responseCode, Object errorResult) {
		// A failure ends both the refresh and the load-more state, so neither indicator keeps
		// running.
		activity.listView.finishRefresh();
		activity.listView.finishLoadMore();
	}

	PersonalMoreCallback(PersonalHomepageActivity activity) {
		this.activity = activity;
	}

	final PersonalHomepageActivity activity;
}
