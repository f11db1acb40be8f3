/*
 * Routes download callbacks to FileDetailInfoActivity: action 1 to onDownloadFinished, 4 to
 * onDownloadProgress with the downloader, and 6 to onDownloadFailed. Any other action type is
 * ignored.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import com.caldario.libs.utils.DownloadInfo;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.util.DownLoadUpdateListener;

class FileDetailUpdateListener implements DownLoadUpdateListener {
	final FileDetailInfoActivity activity;
	
	FileDetailUpdateListener(FileDetailInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void update(int actionType, final DownLoadDetailInfo info, DownloadInfo downloader) {
		switch (actionType) {
		case 1:
			activity.onDownloadFinished(info);
			break;
		case 4:
			activity.onDownloadProgress(downloader, info);
			break;
		case 6:
			activity.onDownloadFailed(info);
			break;
		}
	}
}
