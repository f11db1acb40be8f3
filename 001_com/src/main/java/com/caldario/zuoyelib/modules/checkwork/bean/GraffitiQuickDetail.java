package com.caldario.zuoyelib.modules.checkwork.bean;

import java.io.Serializable;

public class GraffitiQuickDetail implements Serializable {

	private int sid;

	public void setSid(int sid) {
		this.sid = sid;
	}

	private String comment;

	public void setComment(String comment) {
		this.comment = comment;
	}
}
