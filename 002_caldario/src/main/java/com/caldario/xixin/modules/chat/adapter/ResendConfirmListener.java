/*
 * On confirm, shows the sending state: the status layout and progress bar become visible and the
 * retry button is hidden. It then flags the message as a retry and sends it through the adapter.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.content.DialogInterface;
import android.view.View;

class ResendConfirmListener implements DialogInterface.OnClickListener {
	final ResendClickListener owner;

	ResendConfirmListener(ResendClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.statusLayout.setVisibility(View.VISIBLE);
		owner.sendProgress.setVisibility(View.VISIBLE);
		owner.retryButton.setVisibility(View.GONE);
		// The send's success (retryMessage) then stores it again as the newest row.
		owner.message.setRetrail(true);
		owner.adapter.sendMessage(owner.message);
	}
}
