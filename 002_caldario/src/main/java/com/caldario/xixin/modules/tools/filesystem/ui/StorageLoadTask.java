/*
 * Lists one directory as DownLoadDetailInfo entries, sorts them with StorageComparator and hands
 * them to showPathFiles with the keepList flag. Entries whose names start with a dot, and
 * unreadable entries, are skipped. Directories get category 0. Files get a prefix set from their
 * path and a length; a file of category 3 also gets its own path as icon URL.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import com.caldario.xixinbase.bean.DownLoadDetailInfo;
import com.caldario.xixinbase.bean.DownLoadDetailInfo.StorageComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class StorageLoadTask implements Runnable {
	final StorageActivity activity;
	final String path;
	final boolean keepList;
	
	StorageLoadTask(StorageActivity activity, String path, boolean keepList) {
		this.activity = activity;
		this.path = path;
		this.keepList = keepList;
	}
	
	@Override
	public void run() {
		List<DownLoadDetailInfo> list = new ArrayList<DownLoadDetailInfo>();
		File file = new File(path);
		File[] fileArr = file.listFiles();
		// File.listFiles returns null when the path is not a readable directory, so that case
		// delivers the same empty list as an empty folder.
		if (fileArr == null || fileArr.length == 0) {
			activity.showPathFiles(path, list, keepList);
			return;
		}
		int length = fileArr.length;
		for (int i = 0; i < length; i++) {
			// An entry whose handling throws is dropped, and the loop continues with the next one.
			try {
				file = fileArr[i];
				String fileName  = file.getName();
				if (fileName.startsWith(".") ||
						!file.canRead())
					continue;
				boolean isDirectory = file.isDirectory();
				DownLoadDetailInfo info = new DownLoadDetailInfo();
				String filePath = file.getPath();
				info.setFileName(fileName);
				info.setSavePath(filePath);
				/** use last modified time for instead */
				info.setCreateTime(file.lastModified());
				if (isDirectory) {
					info.setFileCategory(0);
				} else {
					info.setPrefix(filePath);
					if (info.getFileCategory() == 3) {
						info.setIconUrl(filePath);
					}
					info.setLength(file.length());
				}
				list.add(info);
			} catch (Exception e) {
			}
		}
		Collections.sort(list, new StorageComparator());
		activity.showPathFiles(path, list, keepList);
	}
}
