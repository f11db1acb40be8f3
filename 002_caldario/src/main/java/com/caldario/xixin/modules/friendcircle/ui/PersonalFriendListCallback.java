/*
 * Handles the personal homepage list load. Success replaces msgs and redraws the list; failure may
 * show a non-friend toast. Both outcomes end the refresh and hide the middle progress bar.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

class PersonalFriendListCallback extends ResultCallback {
	@Override
	public void success(Object object) {
		// msgs is cleared before the null check, so a null or empty result leaves the list empty.
		activity.msgs.clear();
		List list = (List) object;
		if (list != null && list.size() > 0) {
			// Date strings are set on the new items before they join msgs.
			activity.setDateStrings(list);
			activity.msgs.addAll(list);
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.adapter.notifyDataSetChanged();
			// For an empty result the emptied list is redrawn and a no_update toast is shown.
			activity.showToastSuccess(R.string.no_update);
		}
		activity.listView.finishRefresh();
		activity.hideMiddleProgressBar();
	}

	@Override
	public void failed(int responseCode, Object errorResult) {
		if (errorResult != null && responseCode == 3006 || responseCode == 1010) {
			ToastUtil.makeText(activity.getApplication(), R.string.non_friend, Toast.LENGTH_SHORT, true)
					.setIconType(1).show();
		}
		// The refresh and progress bar end on every failure, whether or not the toast was shown.
		activity.listView.finishRefresh();
		activity.hideMiddleProgressBar();
	}

	PersonalFriendListCallback(PersonalHomepageActivity activity) {
		this.activity = activity;
	}

	final PersonalHomepageActivity activity;
}
