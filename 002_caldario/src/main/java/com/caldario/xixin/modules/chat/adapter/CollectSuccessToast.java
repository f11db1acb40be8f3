/*
 * Runnable that shows the short collect-success toast with icon type 2 on the adapter's activity,
 * so callers can schedule it on whichever thread or handler they use.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;

class CollectSuccessToast implements Runnable
{
	final MessageListAdapter chat;

	CollectSuccessToast(final MessageListAdapter chat)
	{
		this.chat = chat;
	}

	@Override
	public void run()
	{
		ToastUtil.makeText(chat.activity,
				R.string.collect_success, Toast.LENGTH_SHORT,
				true).setIconType(2).show();
	}
};
