/*
 * Receives upload-queue events: start and retry prompts, per-task progress, failure codes, and the
 * full task list once every task is done.
 */
package com.caldario.zuoyelib.modules.assignwork.upload;

import java.io.Serializable;
import java.util.LinkedList;

public interface UploadListener extends  Serializable{

	void onFailed(int ev);
	
	void onProgress(int progress, int current, int total);
	
	void onAllUploaded(LinkedList<UploadTask> tasks);
	
	void onStart();
	
	void onRetry();
	
}
