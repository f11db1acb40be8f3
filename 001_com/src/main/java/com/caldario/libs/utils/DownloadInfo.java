package com.caldario.libs.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One download of DownloadManager: where from and to, its listeners, and how far it got. The
 * bytes go to getTempPath() first and are copied to the save path when complete.
 */
public class DownloadInfo {
	public static final int STATE_WAITING = 0;
	public static final int STATE_STARTED = 1;
	public static final int STATE_PAUSED = 2;
	public static final int STATE_CANCELLED = 3;

	private String url;
	private Map<String, String> headers;
	private Object tag;
	private String savePath;
	private int priority;
	private final List<DownloadListener> listeners = new ArrayList<DownloadListener>();
	private volatile long totalSize;
	private volatile long downloadedSize;
	private volatile int state = STATE_WAITING;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Map<String, String> getHeaders() {
		return headers;
	}

	public void setHeaders(Map<String, String> headers) {
		this.headers = headers;
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public String getFilePath() {
		return savePath;
	}

	public String getTempPath() {
		return savePath == null ? null : savePath + ".tmp";
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public List<DownloadListener> getListeners() {
		return listeners;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public long getDownloadedSize() {
		return downloadedSize;
	}

	public void setDownloadedSize(long downloadedSize) {
		this.downloadedSize = downloadedSize;
	}

	public int getState() {
		return state;
	}

	public void markStarted() {
		state = STATE_STARTED;
	}

	public void markPaused() {
		state = STATE_PAUSED;
	}

	public void markCancelled() {
		state = STATE_CANCELLED;
	}

	public boolean isCancelled() {
		return state == STATE_CANCELLED;
	}
}
