/*
 * Handles the result of a favorite's download. On success it hands the message and favorite to the
 * adapter's saveFavoriteFile. On error it marks the message, refreshes the list and shows a short
 * error toast.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.widget.Toast;
import com.caldario.libs.widget.ToastUtil;
import com.caldario.msgcloud.callback.DownloadCallback;
import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.Favorite;
import com.caldario.xixinbase.modules.chat.bean.MessageData;

class FavoriteDownloadCallback extends DownloadCallback {
	final MessageListAdapter adapter;
	final MessageData message;
	final Favorite favorite;
	FavoriteDownloadCallback(MessageListAdapter adapter, MessageData message,
			Favorite favorite) {
		super();
		this.adapter = adapter;
		this.message = message;
		this.favorite = favorite;
	}
	
	@Override
	public void success(Object o) {
		adapter.saveFavoriteFile(message, favorite);
	}
	
	@Override
	public void error(int code, Object o) {
		// Status 3 is the same value MessageMediaDownloadCallback sets on both of its outcomes.
		message.setDuStatus(3);
		adapter.notifyDataSetChanged();
		ToastUtil.makeText(adapter.activity, R.string.download_error, Toast.LENGTH_SHORT, true).setIconType(0)
				.show();
	}
}
