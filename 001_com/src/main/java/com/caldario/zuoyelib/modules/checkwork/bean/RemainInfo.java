package com.caldario.zuoyelib.modules.checkwork.bean;

import java.io.Serializable;

public class RemainInfo implements Serializable {

	private String workId;

	public String getWorkId() {
		return workId;
	}

	public void setWorkId(String workId) {
		this.workId = workId;
	}

	private String contentId;

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}
}
