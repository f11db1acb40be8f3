/*
 * On tap, copies a file message's metadata into a DownLoadDetailInfo and opens the file detail
 * screen through FileIntentLauncher. It passes the adapter's context and the session's user id and
 * session type.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.tools.filesystem.launcher.FileIntentLauncher;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.modules.chat.bean.FileInfo;

class FileOpenClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;
	final FileInfo fileInfo;
	final boolean localOnly;
	FileOpenClickListener(MessageListAdapter adapter, FileInfo fileInfo,
			boolean localOnly) {
		super();
		this.adapter = adapter;
		this.fileInfo = fileInfo;
		this.localOnly = localOnly;
	}

	@Override
	public void onClick(View v) {
		DownLoadDetailInfo detailInfo = new DownLoadDetailInfo();
		detailInfo.setFileSource(fileInfo.getFileSource());
		detailInfo.setSavePath(fileInfo.getFileLocalUrl());
		detailInfo.setFileName(fileInfo.getFileName());
		detailInfo
				.setLength(fileInfo.getFileLength());
		detailInfo.setCreateTime(fileInfo.getCreateTime());
		detailInfo.setDescription(fileInfo.getFileDesc());
		detailInfo.setDownload(fileInfo.isDownload());
		detailInfo.setPrefix(fileInfo.getFileFormat());
		detailInfo.setIconUrl(fileInfo.getThumbFileUrl());
		// localOnly chooses which address becomes the detail's url: the local file path, which is
		// also set as the save path above, or the remote file URL.
		if (localOnly) {
			detailInfo.setUrl(fileInfo.getFileLocalUrl());
		} else {
			detailInfo.setUrl(fileInfo.getFileUrl());
		}
		
		// The back label and the literal 2 are passed to the launcher unchanged.
		FileIntentLauncher
				.openFileDetailForUser(
						adapter.context,
						R.string.go_back,
						detailInfo,
						2,
						adapter.session
								.getUserId(),
						adapter.session
								.getSessionType());
	}
}
