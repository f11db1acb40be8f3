package com.caldario.xixin.modules.relation.adapter;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.async.RelationDao;
import com.caldario.xixinbase.modules.relation.bean.NotificationGroup;

class HandleNotificationCallback extends ResultCallback {

	final NewFriendAdapter adapter;
	final NotificationGroup group;
	HandleNotificationCallback(NewFriendAdapter adapter_,NotificationGroup group_){
		adapter=adapter_;
		group=group_;
	}

	/**
	 * values must be an Integer or the cast throws. On -1 nothing happens. Any other value
	 * deletes the first notification on the server by its message id, then reloads the activity's
	 * data.
	 */
	@Override
	public void success(Object values) {
		if (-1 != ((Integer) values).intValue()) {
			RelationDao.getInstance().requestPublicAccountBySearch(adapter.activity, group.getFirstNotification()
					.getMsgId(), null);
			adapter.activity.refreshData();
		}
	}

}
