package com.caldario.zuoyelib.modules.checkwork.bean;

import java.io.Serializable;

public class AnswerContent implements Serializable {

	private String audioUrl;

	public String getAudioUrl() {
		return audioUrl;
	}
}
