/*
 * Shows a confirm dialog before resending a failed message; confirming runs ResendConfirmListener,
 * which reads the message and status views from this listener.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.widget.ConfirmDialog;

class ResendClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;
	MessageData message;
	LinearLayout statusLayout;
	ProgressBar sendProgress;
	Button retryButton;

	ResendClickListener(MessageListAdapter adapter, MessageData message,
			LinearLayout statusLayout) {
		super();
		this.adapter = adapter;
		this.message = message;
		this.statusLayout = statusLayout;
		// The progress bar and retry button are looked up once, inside the status layout, so
		// statusLayout must contain msg_status_progressbar and msg_status_button.
		sendProgress = (ProgressBar) statusLayout
				.findViewById(R.id.msg_status_progressbar);
		retryButton = (Button) statusLayout.findViewById(R.id.msg_status_button);
	}

	@Override
	public void onClick(View v) {
		ConfirmDialog dialog = new ConfirmDialog(adapter.activity, false, false);
		dialog.setMessageRes(R.string.confrim_re_send);
		dialog.setTitle(R.string.tip);
		dialog.setTitleTextColor(Color.BLACK);
		// The ok listener reads the message and views from this object when the user confirms, not
		// when the dialog is built.
		dialog.setOkButtonRes(R.string.confirm, new ResendConfirmListener(this));
		dialog.setCancelButtonRes(R.string.cancel, null);
		dialog.show();
	}
}
