/*
 * State of one queued upload: its url and mode, the index given when its upload began, the
 * resulting UploadInfo and a done flag. The queue creates the task and sets every field, but only
 * url, info and mode have getters.
 */
package com.caldario.zuoyelib.modules.assignwork.upload;

import com.caldario.zuoyelib.bean.UploadInfo;

import java.io.Serializable;

public class UploadTask implements Serializable  {

	private boolean done;
	
	private int index;
	
	private String url;
	
	private UploadInfo info;
	
	private int mode;
	
	final UploadQueue queue;
	
	public UploadTask(UploadQueue q) {
		this.queue = q;
	}
	
	public void setDone(boolean done) {
		this.done = done;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public UploadInfo getInfo() {
		return info;
	}

	public void setInfo(UploadInfo info) {
		this.info = info;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setIndex(int index) {
		this.index = index;
	}
	
}
