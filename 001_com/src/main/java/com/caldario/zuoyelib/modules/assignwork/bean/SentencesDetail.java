package com.caldario.zuoyelib.modules.assignwork.bean;

import com.caldario.zuoyelib.click.CheckableText;

public class SentencesDetail implements CheckableText {

	private String versionId;

	public String getVersionId() {
		return versionId;
	}

	private String name;

	public String getName() {
		return name;
	}

	@Override
	public String getText() {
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
