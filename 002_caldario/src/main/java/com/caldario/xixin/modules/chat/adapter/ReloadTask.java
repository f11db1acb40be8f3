/*
 * Calls updateSessionLastMessage on the adapter; RemoveMessageAnimationListener schedules it on
 * another thread after a removal.
 */
package com.caldario.xixin.modules.chat.adapter;

class ReloadTask implements Runnable {
	final RemoveMessageAnimationListener listener;
	ReloadTask(RemoveMessageAnimationListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.adapter.updateSessionLastMessage();
	}
}
