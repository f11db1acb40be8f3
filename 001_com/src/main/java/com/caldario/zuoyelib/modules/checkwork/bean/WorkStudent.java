package com.caldario.zuoyelib.modules.checkwork.bean;

import java.io.Serializable;

public class WorkStudent implements Serializable {

	private int submitUserId;

	public int getSubmitUserId() {
		return submitUserId;
	}

	private String submitUserName;

	public String getSubmitUserName() {
		return submitUserName;
	}
}
