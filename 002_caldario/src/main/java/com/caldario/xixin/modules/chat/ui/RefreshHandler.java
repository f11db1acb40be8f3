/*
 * Redraws expressionDownView about every 100 ms: each message invalidates the view and queues the
 * next one.
 */
package com.caldario.xixin.modules.chat.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 刷新控制
 */
class RefreshHandler extends Handler {

	final BaseChatActivity activity;

	RefreshHandler(BaseChatActivity activity) {
		this.activity = activity;

	}

	@Override
	public void handleMessage(Message msg) {
		activity.expressionDownView.invalidate();
		sleep(100);
	}

	/**
	 * 设置刷新时差
	 */
	public void sleep(long delayMills) {
		// Removing pending messages first keeps only one refresh queued, so calling sleep again
		// restarts the delay.
		removeMessages(0);
		sendMessageDelayed(obtainMessage(0), delayMills);
	}
}
