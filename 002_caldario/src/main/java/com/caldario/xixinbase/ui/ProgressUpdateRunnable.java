package com.caldario.xixinbase.ui;

/**
 * Shows the downloads' new progress on the list.
 */
class ProgressUpdateRunnable implements Runnable {
	final DownLoadActivity activity;
	final int progress;

	ProgressUpdateRunnable(DownLoadActivity activity, int progress) {
		this.activity = activity;
		this.progress = progress;
	}

	@Override
	public void run() {
		if (activity.adapter != null)
			activity.adapter.notifyDataSetChanged();
	}
}
