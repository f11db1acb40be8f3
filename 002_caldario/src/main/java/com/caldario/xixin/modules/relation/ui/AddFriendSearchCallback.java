/*
 * Handles the result of a friend search started from AddFriendActivity, hiding its progress bar
 * first in either case. On failure it toasts the reject text, or the time-out string when that
 * text is empty.
 */
package com.caldario.xixin.modules.relation.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

class AddFriendSearchCallback extends ResultCallback {
	
	final AddFriendActivity activity;
	
	AddFriendSearchCallback(AddFriendActivity activity){
		this.activity=activity;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void success(Object obj) {
		activity.hideMiddleProgressBar();
		List<UserInfo> list = (List<UserInfo>) obj;
		if (list != null && list.size() > 0) {
			// One match opens that user's detail screen directly, two or more open the result list
			// with the activity's search keyword, and a null or empty list shows the not-found
			// toast.
			if (list.size() == 1) {
				RelationNavigator.startDetailInfoForUser(activity,
						R.string.go_back, list.get(0));
			} else {
				RelationNavigator.startAddFriendSearch(activity,
						R.string.address_book_addFriend, list,
						activity.searchKeyword);
			}
		} else {
			activity.showToastAlert(activity.getString(R.string.user_not_exits));
		}
	}
	
	@Override
	public void failed(int errorCode, Object rejectInfo) {
		activity.hideMiddleProgressBar();
		String errorInfo = rejectInfo.toString();
		if (errorInfo.isEmpty()) {
			errorInfo = activity.getString(R.string.login_error_time_out);
		}
		activity.showToastError(errorInfo);
	}
}
