package com.caldario.xixinbase.util;

/**
 * Counts the finished uploads of a batch of files.
 */
public class UploadCounter {
	private int total;
	private int successCount;
	private int failCount;
	private boolean notified;

	public synchronized void setTotal(int total) {
		this.total = total;
	}

	public synchronized void addSuccess() {
		successCount++;
	}

	public synchronized void addFail() {
		failCount++;
	}

	/** Every file has succeeded or failed. */
	public synchronized boolean isComplete() {
		return successCount + failCount >= total;
	}

	public synchronized int getSuccessCount() {
		return successCount;
	}

	public synchronized int getFailCount() {
		return failCount;
	}

	public synchronized boolean isNotified() {
		return notified;
	}

	public synchronized void setNotified(boolean notified) {
		this.notified = notified;
	}
}
