package com.caldario.zuoyelib.modules.checkwork.bean;

import java.io.Serializable;

public class CheckQuickInfo implements Serializable {

	private String fileUrl;

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	private String fileName;

	public String getFileName() {
		return fileName;
	}

	private int fileType;

	public int getFileType() {
		return fileType;
	}

	private String comment;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	private int sid;

	public int getSid() {
		return sid;
	}
}
