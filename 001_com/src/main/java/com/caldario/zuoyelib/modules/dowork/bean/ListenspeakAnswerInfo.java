/*
 * Carries one answer as three strings: an option id, an audio URL and the text entered for a
 * blank, each stored as given with no checking.
 */
package com.caldario.zuoyelib.modules.dowork.bean;

import com.caldario.zuoyelib.bean.BaseBean;

public class ListenspeakAnswerInfo extends BaseBean {
	public String getOptionId() {
		return optionId;
	}
	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}
	private String optionId;
	public String getAudioUrl() {
		return audioUrl;
	}
	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}
	public String getBlankContent() {
		return blankContent;
	}
	public void setBlankContent(String blankContent) {
		this.blankContent = blankContent;
	}
	private String audioUrl;
	private String blankContent;
}
