package com.caldario.xixin.modules.friendcircle.ui;

import java.util.List;

/**
 * Replaces the list contents, rebinds the adapter, then updates the right button.
 */
class FcNewMessageSetListRunnable implements Runnable {
	@Override
	public void run() {
		((FcNewMessageLoadRunnable) owner).activity.msgList.clear();
		((FcNewMessageLoadRunnable) owner).activity.msgList.addAll(list);
		((FcNewMessageLoadRunnable) owner).activity.listView
				.setAdapter(((FcNewMessageLoadRunnable) owner).activity.adapter);
		((FcNewMessageLoadRunnable) owner).activity.updateRightBtnVisibility();
	}

	FcNewMessageSetListRunnable(FcNewMessageLoadRunnable owner, List list) {
		this.owner = owner;
		this.list = list;
	}

	final FcNewMessageLoadRunnable owner;
	final List list;
}
