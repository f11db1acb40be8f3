/*
 * Scans a directory and appends a DownLoadDetailInfo for each file not starting with a dot to the
 * caller's list. Results can be limited to one category and can descend into subfolders up to a
 * layer limit. The method is synchronized on the instance.
 */
package com.caldario.xixin.modules.tools.filesystem.launcher;

import android.util.Log;

import com.caldario.xixinbase.bean.DownLoadDetailInfo;

import java.io.File;
import java.util.List;

public class FileSearcher {
	public synchronized void searchFiles(File file, List<DownLoadDetailInfo> result, boolean modeLimit, int fileType, boolean recursive, int layerCount)
	{
		// layerCount is the number of directory levels to list. A start value of 2 lists this
		// folder and its direct subfolders, whose own subfolders are entered with 0 and return at
		// once. A negative start value never reaches 0, so the depth is unlimited.
		if((result==null)||(layerCount==0)){
			return;
		}
		int newLayerCount = layerCount - 1;
		// listFiles returns null for a non-directory or on a read error, which ends this call and
		// leaves the result unchanged.
		File[] files = file.listFiles();
		if((files==null)||(files.length==0)){
			return;
		}
		for (int i = 0; i < files.length; i++){
			File tempFile = files[i];
			// 跳过隐藏文件
			if (tempFile.getName().startsWith(".")){
				continue;
			}
			if (!tempFile.isDirectory()){
				DownLoadDetailInfo info = new DownLoadDetailInfo();
				info.setSavePath(tempFile.getPath());
				info.setPrefix(tempFile.getPath());
				if (fileType == 3) {
					info.setIconUrl(tempFile.getPath());
				}
				// Only the type-limited branch skips entries the list already contains; without a
				// limit, every file is appended.
				if (modeLimit){
					if (info.getFileCategory() == fileType){
						info.setFileName(tempFile.getName());
						info.setCreateTime(tempFile.lastModified());
						info.setLength(tempFile.length());
						if (!result.contains(info)){
							Log.i("FileSearchHandle", "add:"
									+ info.getSavePath());
							result.add(info);
						}
					}
				}else{
					info.setFileName(tempFile.getName());
					info.setCreateTime(tempFile.lastModified());
					info.setLength(tempFile.length());
					result.add(info);
				}
			}
			else{
				if (recursive){
					Log.i("FileSearchHandle", "search:" + tempFile.getPath());
					searchFiles(tempFile, result, modeLimit, fileType, recursive, newLayerCount);
				}
			}
		}
		return;

	}
}
