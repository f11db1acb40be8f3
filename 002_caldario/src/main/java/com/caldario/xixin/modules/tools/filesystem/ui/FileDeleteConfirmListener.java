/*
 * Positive-button handler of a dialog in the file picker group. It prunes from the shared
 * MainActivity.fileTotalCheckList every entry whose save path is set but no longer exists on disk.
 * It then finishes the group with RESULT_OK and an empty Intent.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.caldario.xixin.ui.MainActivity;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.modules.chat.content.FileUtils;

class FileDeleteConfirmListener implements DialogInterface.OnClickListener {
	final FileActivityGroup group;
	FileDeleteConfirmListener(FileActivityGroup group) {
		this.group = group;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		int length = MainActivity.fileTotalCheckList.size();
		// The loop walks backwards so removals do not shift indices still to visit. Entries that
		// are null or have no save path are kept.
		for (int i = length - 1; i >= 0; i--) {
			DownLoadDetailInfo info = MainActivity.fileTotalCheckList.get(i);
			if (info != null && info.getSavePath() != null
					&& !FileUtils.fileExists(info.getSavePath())) {
				MainActivity.fileTotalCheckList.remove(info);
			}
		}
		group.setResult(Activity.RESULT_OK, new Intent());
		group.finish();
	}
}
