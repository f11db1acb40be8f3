/*
 * Confirms deletion of a downloaded file. It dismisses the dialog and posts a type 2
 * DownloadEvent, the type VideoAudioFragment treats as removal. It deletes the database row by
 * save path and from type, deletes the file if present, shows a toast and closes the activity.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.view.View;

import com.caldario.xixinbase.db.dao.DownloadDao;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.chat.event.DownloadEvent;

import de.greenrobot.event.EventBus;

import java.io.File;

class FileDeleteListener extends RepeatSafeClickListener {
	final FileDetailInfoActivity activity;
	
	FileDeleteListener(FileDetailInfoActivity activity) {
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
		// The event and the record delete run before the existence check, so both happen even when
		// the file is already gone.
		File file = new File(activity.downloadInfo.getSavePath());
		if (file.exists()) {
			file.delete();
		}
		activity.showToastSuccess("文件删除成功");
		activity.finish();
	}
}
