/*
 * Asks the adapter's context to refresh its photo view list with null; that context must be a
 * BaseChatActivity, or the cast fails.
 */
package com.caldario.xixin.modules.chat.adapter;

import com.caldario.xixin.modules.chat.ui.BaseChatActivity;

class RefreshPhotoListTask implements Runnable {
	final MessageListAdapter adapter;
	
	RefreshPhotoListTask(MessageListAdapter adapter) {
		this.adapter = adapter;
	}
	
	public void run() {
		((BaseChatActivity) adapter.context)
				.refreshPhotoViewList(null);
	}
}
