/*
 * Copies a download's progress into the activity's progress bar, but only when that download
 * equals the item the screen shows. Progress from any other download is ignored.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import com.caldario.xixinbase.bean.DownLoadDetailInfo;

class ProgressUpdateTask implements Runnable {
	final FileDetailInfoActivity activity;
	final DownLoadDetailInfo info;
	
	ProgressUpdateTask(FileDetailInfoActivity activity,
			DownLoadDetailInfo info) {
		this.activity = activity;
		this.info = info;
	}
	
	@Override
	public void run() {
		if (info.equals(activity.downloadInfo)) {
			activity.downloadProgress.setProgress(info.getProgress());
		}
	}
}
