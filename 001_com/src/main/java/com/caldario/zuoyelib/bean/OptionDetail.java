package com.caldario.zuoyelib.bean;

import java.io.Serializable;
import java.util.List;

public class OptionDetail implements Serializable {

	private String body;

	public String getBody() {
		return body;
	}

	private List<Attachments> attachments;

	public List<Attachments> getAttachments() {
		return attachments;
	}
}
