/*
 * Replaces msgList's contents with the loaded list on the UI thread, attaches the adapter to the
 * list view, and updates the right button.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import java.util.List;

class FcNewMessageSetListRunnable implements Runnable {
	@Override
	public void run() {
		// Clearing first makes this a replacement rather than an append.
		owner.activity.msgList.clear();
		owner.activity.msgList.addAll(list);
		owner.activity.listView
				.setAdapter(owner.activity.adapter);
		owner.activity.updateRightBtnVisibility();
	}

	FcNewMessageSetListRunnable(FcNewMessageLoadRunnable owner, List list) {
		this.owner = owner;
		this.list = list;
	}

	final FcNewMessageLoadRunnable owner;
	final List list;
}
