package com.caldario.xixin.modules.friendcircle.ui;

import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

class PersonalMoreCallback extends ResultCallback {
	@Override
	public void success(Object object) {
		List list = (List) object;
		// Only an empty page turns pull-load off; any other result turns it back on.
		if (list != null && list.size() == 0) {
			activity.listView.setPullLoadEnable(false);
		} else {
			activity.listView.setPullLoadEnable(true);
		}
		activity.setDateStrings(list);
		activity.msgs.addAll(list);
		activity.listView.stopLoadMore();
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void failed(int responseCode, Object errorResult) {
		// Both refresh and load-more are stopped on failure.
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
	}

	PersonalMoreCallback(PersonalHomepageActivity activity) {
		this.activity = activity;
	}

	final PersonalHomepageActivity activity;
}
