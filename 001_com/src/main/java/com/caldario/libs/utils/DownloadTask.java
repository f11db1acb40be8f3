package com.caldario.libs.utils;

import org.apache.commons.httpclient.methods.GetMethod;

/**
 * A queued download of DownloadManager; DownloadThread runs it on its own thread.
 */
public class DownloadTask implements Runnable {
	final DownloadManager manager;
	/** 4 started within the limit, 5 waiting in the queue. */
	int state;
	volatile boolean stopped;
	private volatile boolean paused;
	private volatile boolean cancelled;
	private DownloadInfo info;
	private int priority;
	private Object tag;
	private int requestCount;
	private GetMethod request;

	DownloadTask(DownloadManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.downloadTask(this);
	}

	public DownloadInfo getInfo() {
		return info;
	}

	public void setInfo(DownloadInfo info) {
		this.info = info;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	void setRequest(GetMethod request) {
		this.request = request;
	}

	public boolean isPaused() {
		return paused;
	}

	/** Holds the transfer after the current chunk until resume. */
	public void pause() {
		paused = true;
	}

	public synchronized void resume() {
		paused = false;
		notifyAll();
	}

	public boolean isCancelled() {
		return cancelled;
	}

	/** Ends the task: a running transfer stops after its chunk, a queued one never starts. */
	public synchronized void stop() {
		stopped = true;
		cancelled = true;
		paused = false;
		if (info != null)
			info.markCancelled();
		if (request != null)
			request.abort();
		notifyAll();
	}

	int getRequestCount() {
		return requestCount;
	}

	void addRequestCount() {
		requestCount++;
	}

	void reset() {
		requestCount = 0;
	}

	/** Called under the manager's lock when the task's thread is done with it. */
	void release() {
		manager.activeTasks.remove(this);
		request = null;
	}
}
