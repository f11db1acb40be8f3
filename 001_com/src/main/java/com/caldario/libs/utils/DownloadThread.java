package com.caldario.libs.utils;

import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * DownloadManager's dispatcher: starts queued tasks while fewer than maxConcurrent run, and
 * reports the progress of running ones every half second.
 */
class DownloadThread extends Thread {
	final DownloadManager manager;

	DownloadThread(DownloadManager manager) {
		super("DownloadThread");
		this.manager = manager;
		setDaemon(true);
	}

	@Override
	public void run() {
		manager.running = true;
		while (manager.running) {
			List<DownloadTask> running;
			synchronized (manager.lock) {
				while (manager.queue != null && !manager.queue.isEmpty()
						&& manager.activeTasks.size() < Math.max(1, DownloadManager.maxConcurrent)) {
					DownloadTask task = manager.queue.remove(0);
					if (task.isCancelled())
						continue;
					manager.activeTasks.add(task);
					new Thread(task, "download").start();
				}
				running = new ArrayList<DownloadTask>(manager.activeTasks);
			}
			for (DownloadTask task : running) {
				DownloadInfo info = task.getInfo();
				if (info != null && info.getTotalSize() > 0 && !task.isPaused()) {
					Message msg = manager.handler.obtainMessage(DownloadHandler.PROGRESS);
					msg.obj = info;
					msg.sendToTarget();
				}
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
