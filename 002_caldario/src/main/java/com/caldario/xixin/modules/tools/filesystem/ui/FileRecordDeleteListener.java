/*
 * Deletes only the download record and keeps the file on disk. It dismisses the dialog, posts a
 * type 2 DownloadEvent so list fragments drop the entry, deletes the record matching save path and
 * from type, then shows a toast and finishes.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.view.View;

import com.caldario.xixinbase.db.dao.DownloadDao;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.chat.event.DownloadEvent;

import de.greenrobot.event.EventBus;

class FileRecordDeleteListener extends RepeatSafeClickListener {
	final FileDetailInfoActivity activity;
	
	FileRecordDeleteListener(FileDetailInfoActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void avertRepeatOnClick(View v) {
		activity.dialog.dismiss();
		DownloadEvent event = new DownloadEvent(
				2,
				activity.downloadInfo);
		EventBus.getDefault().post(event);
		DownloadDao.deleteByPathAndType(activity.downloadInfo.getSavePath(),
				activity.downloadInfo.getFromType());
		activity.showToastSuccess("文件删除成功");
		activity.finish();
	}
}
