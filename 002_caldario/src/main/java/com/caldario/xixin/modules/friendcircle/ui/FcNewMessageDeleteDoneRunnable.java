/*
 * Finishes deleting one message on the UI thread by dismissing the dialog, removing the message
 * from the list, and refreshing the adapter and right button.
 */
package com.caldario.xixin.modules.friendcircle.ui;

class FcNewMessageDeleteDoneRunnable implements Runnable {
	@Override
	public void run() {
		// If any step throws, the exception is printed and the steps after it are skipped.
		try {
			owner.dialog.dismiss();
			owner.activity.msgList.remove(owner.msg);
			owner.activity.adapter.notifyDataSetChanged();
			owner.activity.updateRightBtnVisibility();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	FcNewMessageDeleteDoneRunnable(FcNewMessageDeleteRunnable owner) {
		this.owner = owner;
	}

	final FcNewMessageDeleteRunnable owner;
}
