/*
 * Runnable that shows the short favorite-exists toast with icon type 2 on the adapter's activity
 * each time it is run.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.widget.Toast;

import com.caldario.libs.widget.ToastUtil;
import com.caldario.tp.mobile.R;

class FavoriteExistToast implements Runnable
{
	final MessageListAdapter chat;

	FavoriteExistToast(final MessageListAdapter chat)
	{
		this.chat = chat;
	}

	@Override
	public void run()
	{
		ToastUtil.makeText(chat.activity,
				R.string.favorite_exist, Toast.LENGTH_SHORT,
				true).setIconType(2).show();
	}
};
