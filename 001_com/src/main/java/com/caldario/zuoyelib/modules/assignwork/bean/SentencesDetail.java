package com.caldario.zuoyelib.modules.assignwork.bean;

import java.io.Serializable;

public class SentencesDetail implements Serializable {

	private String versionId;

	public String getVersionId() {
		return versionId;
	}

	private String name;

	public String getName() {
		return name;
	}

	private String audioUrl;

	public String getAudioUrl() {
		return audioUrl;
	}

	private boolean check;

	public boolean getCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
