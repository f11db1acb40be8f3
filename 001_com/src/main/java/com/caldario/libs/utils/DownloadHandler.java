/*
 * Delivers download status messages on the main thread. Each message carries a DownloadInfo in obj
 * and a code in what. The matching callback runs first on the task's own listeners, then on the
 * manager's global listeners, skipping null lists and null entries. Sizes are passed in kilobytes
 * by integer division of the byte counts. PAUSE and CANCEL have no case here, so those messages
 * reach no listener.
 */
package com.caldario.libs.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.List;

class DownloadHandler extends Handler {
	final DownloadManager manager;

	DownloadHandler(DownloadManager manager) {
		// Bound to the main looper, so callbacks run on the UI thread whatever thread sends the
		// message.
		super(Looper.getMainLooper());
		this.manager = manager;
	}

	/**
	 * Message codes sent by DownloadManager in what. FINISH means the file was already present or
	 * fully downloaded before this request; COMPLETE means this request finished it.
	 */
	static final int PROGRESS = 0;

	static final int FINISH = 1;

	static final int COMPLETE = 2;

	static final int PAUSE = 3;

	static final int CANCEL = 4;

	static final int ERROR = -1;

	/**
	 * Sent once a response is accepted, before any bytes are written, so listeners learn the total
	 * size first.
	 */
	static final int OFFSET = 5;

	@Override
	public void handleMessage(Message msg) {
		// Every message must carry a DownloadInfo in obj; any other object fails this cast.
		DownloadInfo task = (DownloadInfo) msg.obj;
		List<DownloadListener> listeners = task.getListeners();
		// Integer division truncates, e.g. 1536 bytes reports as 1 KB and anything under 1024
		// bytes as 0.
		long kbFinishedSize = task.getDownloadedSize() / 1024;
		long kbTotalSize = task.getTotalSize() / 1024;
		switch (msg.what) {
			case PROGRESS:
				if (listeners != null) {
					for (DownloadListener downloadListener : listeners) {
						if (downloadListener != null) {
							downloadListener.onProgress(kbFinishedSize, kbTotalSize,
									task.getTag());
						}
					}
				}
				if(manager.listeners != null){
					for (GlobalDownloadListener downloadListener : manager.listeners) {
						if (downloadListener != null) {
							downloadListener.onProgress(kbFinishedSize, kbTotalSize,
									task.getTag());
						}
					}
				}
				break;
			case FINISH:
				Logger.d("debug",
						"tag:" + task.getTag() + "     已经下载完");
				if (listeners != null) {
					for (DownloadListener downloadListener : listeners) {
						if (downloadListener != null) {
							downloadListener.onAlreadyDownloaded(task);
						}
					}
				}
				if(manager.listeners != null){
					for (GlobalDownloadListener downloadListener : manager.listeners) {
						if (downloadListener != null) {
							downloadListener.onAlreadyDownloaded(task);
						}
					}
				}
				break;
			case COMPLETE:
				if (listeners != null) {
					for (DownloadListener downloadListener : listeners) {
						if (downloadListener != null) {
							downloadListener.onComplete(task);
							// onCompleteSize receives the finished size in KB, which at completion
							// equals the total.
							downloadListener.onCompleteSize(kbFinishedSize, task.getTag());
						}
					}
				}
				if(manager.listeners != null){
					for (GlobalDownloadListener downloadListener : manager.listeners) {
						if (downloadListener != null) {
							downloadListener.onComplete(task);
							downloadListener.onCompleteSize(kbFinishedSize, task.getTag());
						}
					}
				}
				break;
			case ERROR:
				if (listeners != null) {
					for (DownloadListener downloadListener : listeners) {
						if (downloadListener != null) {
							// arg1 is the failure code from DownloadManager: 0 with no network, 1
							// when the request could not be built, 2 for a bad status or an
							// exception.
							downloadListener.onError(msg.arg1, task);
						}
					}
				}
				if(manager.listeners != null){
					for (GlobalDownloadListener downloadListener : manager.listeners) {
						if (downloadListener != null) {
							downloadListener.onError(msg.arg1, task);
						}
					}
				}
				break;
			case OFFSET:
				if (listeners != null) {
					for (DownloadListener downloadListener : listeners) {
						if (downloadListener != null) {
							downloadListener.onSizeReady(task, kbTotalSize, kbFinishedSize);
						}
					}
				}
				if(manager.listeners != null){
					for (GlobalDownloadListener downloadListener : manager.listeners) {
						if (downloadListener != null) {
							downloadListener.onSizeReady(task, kbTotalSize, kbFinishedSize);
						}
					}
				}
				break;
		}
		// Logged after the callbacks, for COMPLETE only.
		if(msg.what == DownloadHandler.COMPLETE){
			Log.e("download", "下载完成");
		}
	}
}
