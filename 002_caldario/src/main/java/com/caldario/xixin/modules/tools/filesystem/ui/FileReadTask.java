/*
 * Background read of the activity's downloaded file as GBK text: each line is appended with "\n"
 * to a StringBuffer, and ReadResultTask shows the result on the UI thread. On an open or read
 * failure it calls refreshTextView but still posts whatever was read, which may be empty or
 * partial.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

class FileReadTask implements Runnable {
	final FileDetailInfoActivity activity;
	
	FileReadTask(FileDetailInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		File file = new File(activity.downloadInfo
				.getSavePath());
		InputStreamReader sBufferedReader = null;
		BufferedReader reader = null;
		try {
			FileInputStream is = new FileInputStream(file);
			// The charset is fixed to GBK, whatever the file's actual encoding.
			sBufferedReader = new InputStreamReader(is,
					"gbk");
		} catch (Exception e) {
			e.printStackTrace();
			activity.refreshTextView();
		}
		String tempString = null;
		StringBuffer sb = new StringBuffer("");
		// the file could not be opened: show the empty text instead of reading
		if (sBufferedReader != null) {
			reader = new BufferedReader(sBufferedReader);
			try {
				while ((tempString = reader.readLine()) != null) {
					sb.append(tempString);
					sb.append("\n");
				}
				// The sleep runs on this worker thread and delays the result by 500 ms after the
				// read completes.
				Thread.sleep(500L);
			} catch (Exception e) {
				e.printStackTrace();
				activity.refreshTextView();
			} finally {
				try {
					// reader is only built when sBufferedReader is non-null, so it is never null
					// here.
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		activity.runOnUiThread(new ReadResultTask(this, sb));
	}
}
