/*
 * Posts ReadFailRunnable to the UI thread, then calls hideMiddleProgressBar on whichever thread
 * runs this task.
 */
package com.caldario.xixin.modules.tools.filesystem.ui;

class HideProgressTask implements Runnable {
	final FileDetailInfoActivity activity;
	
	HideProgressTask(FileDetailInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.runOnUiThread(new ReadFailRunnable(this));
		activity.hideMiddleProgressBar();
	}
}
