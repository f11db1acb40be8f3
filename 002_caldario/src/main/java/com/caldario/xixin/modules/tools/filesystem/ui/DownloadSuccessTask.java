/*
 * Runnable run when a download finishes. It always shows a long toast with the downloader's save
 * path. When the finished item equals the activity's current downloadInfo, it also swaps the
 * download bar for the operate layout and open button and enables forwarding. For small text-like
 * files it then shows the text inline.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import android.view.View;
import android.widget.Toast;

import com.caldario.libs.utils.DownloadInfo;
import com.caldario.xixinbase.bean.DownLoadDetailInfo;

class DownloadSuccessTask implements Runnable {
	final FileDetailInfoActivity activity;
	final DownloadInfo downloader;
	final DownLoadDetailInfo info;
	
	DownloadSuccessTask(FileDetailInfoActivity activity,
			DownloadInfo downloader, DownLoadDetailInfo info) {
		this.activity = activity;
		this.downloader = downloader;
		this.info = info;
	}
	
	@Override
	public void run() {
		Toast.makeText(activity,
				"下载成功，文件已保存至" + downloader.getSavePath(),
				Toast.LENGTH_LONG).show();
		// The layout is only touched for the item this screen shows; a finish reported for any
		// other item only produces the toast.
		if (info.equals(activity.downloadInfo)) {
			activity.downloadLayout
					.setVisibility(View.GONE);
			activity.operateLayout
					.setVisibility(View.VISIBLE);
			activity.downloadButton
					.setVisibility(View.GONE);
			activity.openButton
					.setVisibility(View.VISIBLE);
			activity.transpondButton
					.setEnabled(true);
			activity.transpondButton
					.setClickable(true);
			String prefix = activity.downloadInfo
					.getPrefix();
			// The inline preview needs all three conditions: category 2, isSmallFile on the
			// length, and one of nine extensions from getPrefix, e.g. a small "log" file.
			// Otherwise the detail layout stays visible and the open button keeps its label.
			if (activity.fileCategory == 2
					&& activity
							.isSmallFile(info.getLength())
					&& ("txt".equals(prefix)
					|| "java".equals(prefix)
					|| "log".equals(prefix)
					|| "xml".equals(prefix)
					|| "c".equals(prefix)
					|| "h".equals(prefix)
					|| "cpp".equals(prefix)
					|| "conf".equals(prefix)
					|| "rc".equals(prefix))) {
				activity.detailLayout
						.setVisibility(View.GONE);
				activity.loadTextContent();
				activity.txtInfoScroll
						.setVisibility(View.VISIBLE);
				activity.openButton.setText("其它方式打开");
			}
		}
	}
}
