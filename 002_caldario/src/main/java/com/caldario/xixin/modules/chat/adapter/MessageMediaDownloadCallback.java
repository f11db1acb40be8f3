/*
 * Tracks a media download for a chat message. Progress updates the row's seek bar. Success records
 * the local path, forwards to the optional callback, refreshes the list with handler message 8 and
 * saves the message. Error refreshes the list and shows a toast on the UI thread.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.widget.ProgressBar;

import com.caldario.msgcloud.callback.DownloadCallback;
import com.caldario.xixinbase.modules.chat.bean.MediaInfo;
import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.session.db.MessageDao;

class MessageMediaDownloadCallback extends DownloadCallback {
	final MessageListAdapter adapter;
	final MessageData message;
	final MediaInfo mediaInfo;
	final String localPath;
	final DownloadCallback callback;
	MessageMediaDownloadCallback(MessageListAdapter adapter,
			MessageData message, MediaInfo mediaInfo, String localPath, DownloadCallback callback) {
		super();
		this.adapter = adapter;
		this.message = message;
		this.mediaInfo = mediaInfo;
		this.localPath = localPath;
		this.callback = callback;
	}
	
	@Override
	public void error(int code, Object o) {
		message.setDuStatus(3);
		adapter.handler.sendEmptyMessage(8);
		adapter.activity.runOnUiThread(new DownloadErrorTask(this));
	}

	@Override
	public void progress(long transed, long total, Object o) {
		MessageViewHolder holder = (MessageViewHolder) getView();
		ProgressBar bar = holder.das_seekbar;
		if (total != 0 && bar != null) {
			// The percent is floored at 17: 5 of 100 bytes gives 5, which is shown as 17, while 50
			// of 100 gives 50. A total of zero is skipped to avoid dividing by zero.
			message.setMediadownUpPercent((int) ((100 * transed) / total));
			if (message.getMediadownUpPercent() < 17) {
				message.setMediadownUpPercent(17);
			}
			bar.setProgress(message.getMediadownUpPercent());
		}
	}

	@Override
	public void success(Object o) {
		message.setDuStatus(3);
		mediaInfo.setLocalPath(localPath);
		if (callback != null) {
			callback.success(o);
		}
		adapter.handler.sendEmptyMessage(8);
		MessageDao.updateMessage(message);
	}                       
}
