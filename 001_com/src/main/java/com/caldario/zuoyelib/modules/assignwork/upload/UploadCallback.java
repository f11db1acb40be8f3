/*
 * Carries the result of one upload request back to its UploadQueue. On success it stores the
 * returned UploadInfo on the task, marks the task done and lets the queue move on. Both failure
 * paths report to the queue's listener, and only onEvent also asks for a retry.
 */
package com.caldario.zuoyelib.modules.assignwork.upload;

import com.caldario.zuoyelib.bean.UploadInfo;
import com.caldario.zuoyelib.click.ItemCallback;

class UploadCallback extends ItemCallback {

	final UploadQueue queue;
	final UploadTask task;
	
	UploadCallback(UploadQueue q, UploadTask t) {
		queue = q;
		task = t;
	}
	
	@Override
	public void onDefault(Object obj) {
		// The request must deliver an UploadInfo, or this cast throws ClassCastException.
		UploadInfo info = (UploadInfo) obj;
		task.setInfo(info);
		task.setDone(true);
		queue.onUploadFinished();
	}

	@Override
	public void onSelect(Object obj) {
		// Reports failure with code 0 and does not call onRetry. The queue stays on the same index
		// until retry() is called.
		queue.listener.onFailed(0);
	}

	@Override
	public void onEvent(int ev, Object obj) {
		queue.listener.onFailed(ev);
		queue.listener.onRetry();
	}

}
