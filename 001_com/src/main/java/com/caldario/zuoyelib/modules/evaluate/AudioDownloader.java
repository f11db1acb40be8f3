/*
 * Queues every non-empty audio URL from a list for download into the download folder. Each file is
 * named by a hash of its URL, so one URL always maps to the same local path.
 */
package com.caldario.zuoyelib.modules.evaluate;

import com.caldario.libs.utils.DownloadManager;
import com.caldario.libs.utils.StringHashUtil;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.utils.StorageUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class AudioDownloader
{
	int currentIndex = 0;
	List<String> pendingFiles;
	private String saveDir;
	ItemCallback listener;
	
	public AudioDownloader(List<String> files, ItemCallback listener)
	{
		if(files != null)
		{
			pendingFiles = files;
			
			// Reverses the caller's own list in place, so URLs are queued last-first. With a null
			// list no field is set and downloadAll does nothing.
			Collections.reverse(pendingFiles);
			
			File file = StorageUtils.getDownloadDir();
			saveDir = file.getAbsolutePath();
			
			this.listener = listener;
		}
	}
	
	public void downloadAll()
	{
		if(pendingFiles != null)
		{
			DownloadManager dm = DownloadManager.getInstance();
			for(String url : pendingFiles)
			{
				if(url != null && !"".equals(url))
				{
					String fileName = StringHashUtil.toHash(url);
					File file = new File(saveDir, fileName);
					String path = file.getAbsolutePath();
					dm.enqueueWithPriority(url, null, path, new DownloadCallback(this), path, 1);
				}
			}
		}
	}
}
