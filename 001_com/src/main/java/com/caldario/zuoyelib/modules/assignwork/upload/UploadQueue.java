/*
 * Runs queued upload tasks one at a time, in order. addUrl and addUrls queue tasks; start()
 * records the count and begins at index 0. Each completion calls onUploadFinished, which moves to
 * the next task or, after the last one, hands all tasks to the listener and clears the list. Modes
 * 1 and 2 go through ContentDataManager with an UploadCallback, while other modes finish at once
 * as text records. A listener must be set before start or retry, because both call it directly.
 */
package com.caldario.zuoyelib.modules.assignwork.upload;

import com.caldario.zuoyelib.bean.UploadInfo;
import com.caldario.zuoyelib.data.ContentDataManager;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class UploadQueue implements Serializable {

	private int base = 0;

	/**
	 * Index of the task now uploading. It stays on a failed task so that retry() sends that same
	 * task again.
	 */
	private int current = base;

	private int total;

	private boolean finished = false;

	private boolean uploading = false;

	private LinkedList<UploadTask> tasks = new LinkedList<UploadTask>();
	
	UploadListener listener;
	
	public void setListener(UploadListener listener) {
		this.listener = listener;
	}

	public void addUrls(List<String> urls, int mode) {
		if (urls == null || urls.size() == 0) {
			return;
		}
		for(String url : urls) {
			addUrl(url, mode);
		}
	}
	
	public void addUrl(String url, int mode) {
		UploadTask task = new UploadTask(this);
		task.setDone(false);
		task.setUrl(url);
		task.setMode(mode);
		tasks.add(task);
	}
	
	public int size() {
		return tasks.size();
	}

	/**
	 * Does nothing when no tasks are queued, so an empty queue never triggers onStart.
	 */
	public void start() {
		finished = false;
		total = tasks.size();
		current = base;
		if (total > 0) {
			listener.onStart();
			uploadAt(current);
		}
	}
	
	/**
	 * Resends the task at the current index. Tasks before it are already done and are not
	 * repeated.
	 */
	public void retry() {
		listener.onStart();
		uploadAt(current);
	}

	/**
	 * Reached in two ways: from UploadCallback after a request, or directly from uploadTask for
	 * text modes. A run of text tasks therefore recurses through uploadAt. For example, with three
	 * text tasks and total 3, current goes 1, 2, 3, and then onAllUploaded fires.
	 */
	final void onUploadFinished() {
		uploading = false;
		current++;
		if (current == total) {
			finished = true;
			uploading = false;
			listener.onAllUploaded(tasks);
			// reset clears the same list the listener just received. A listener must copy any
			// tasks it wants to keep beyond the callback.
			reset();
		} else {
			uploadAt(current);
		}
	}

	/**
	 * 进行第i个资源的上传
	 * 
	 * @param i
	 */
	private void uploadAt(int i) {
		// Skips indices at or past total.
		if (i < total) {
			UploadTask task = tasks.get(i);
			task.setIndex(i);
			// The progress callback reports the index of the task just starting, with 0 as its
			// current value.
			listener.onProgress(i, 0, total);
			uploading = true;
			uploadTask(task);
		}
	}
	
	public void reset() {
		tasks.clear();
		current = base;
	}
	
	public boolean isFinished() {
		return finished;
	}

	public boolean isUploading() {
		return uploading;
	}

	// 类型 1 与 2 上传文件，其余类型直接作为文本记录
	private void uploadTask(UploadTask task) {
		if (task.getMode() == 1
				|| task.getMode() == 2) {
			// Mode 1 is requested with type 0 and mode 2 with type 1. The result arrives later
			// through UploadCallback.
			ContentDataManager
					.getInstance()
					.requestDataWithType(
							task.getUrl(),
							task.getMode() == 1 ? 0 : 1,
							new UploadCallback(this, task));
		} else {
			// Text modes need no request. The url string is stored as a record named 文本作业 with a
			// .txt suffix, and the queue advances synchronously.
			UploadInfo info = new UploadInfo();
			info.setFileName("文本作业");
			info.setSurfix(".txt");
			info.setUrl(task.getUrl());
			task.setInfo(info);
			task.setDone(true);
			onUploadFinished();
		}
	}
	
}
