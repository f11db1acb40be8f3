/*
 * Click handler for a row's status button. It keeps the adapter, the row's first notification and
 * its group, and on click passes the group to one of two activity handlers, chosen by the
 * notification's message type.
 */
package com.caldario.xixin.modules.relation.adapter;

import android.view.View;

import com.caldario.xixinbase.modules.relation.bean.Notification;
import com.caldario.xixinbase.modules.relation.bean.NotificationGroup;

class AgreeClickListener implements View.OnClickListener {

	final NewFriendAdapter adapter;
	final Notification notification;
	final NotificationGroup group;
	AgreeClickListener(final NewFriendAdapter adapter_,Notification notification_, NotificationGroup group_) {
		adapter=adapter_;
		notification=notification_;
		group=group_;
	}

	@Override
	public void onClick(View v) {
		// Type 501 goes to agreeAddFriendHandle and type 901 to agreeAddFamilyHandle. Any other
		// type does nothing.
		if (501 == notification.getMsgType()) {
			adapter.activity.agreeAddFriendHandle(group);
		} else if (901 == notification.getMsgType()) {
			adapter.activity.agreeAddFamilyHandle(group);
		}
	}
}
