package com.caldario.xixin.modules.friendcircle.ui;

/**
 * Empties the shown list after the stores are cleared and refreshes the right button.
 */
class FcNewMessageClearRunnable implements Runnable {
	@Override
	public void run() {
		((FcNewMessageRefreshRunnable) owner).activity.msgList.clear();
		((FcNewMessageRefreshRunnable) owner).activity.adapter.notifyDataSetChanged();
		((FcNewMessageRefreshRunnable) owner).activity.updateRightBtnVisibility();
	}

	FcNewMessageClearRunnable(FcNewMessageRefreshRunnable owner) {
		this.owner = owner;
	}

	final FcNewMessageRefreshRunnable owner;
}
