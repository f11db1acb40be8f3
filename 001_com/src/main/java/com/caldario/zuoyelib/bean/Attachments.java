package com.caldario.zuoyelib.bean;

import java.io.Serializable;

public class Attachments implements Serializable {

	private int fileType;

	public int getFileType() {
		return fileType;
	}

	private String url;

	public String getUrl() {
		return url;
	}
}
