package com.caldario.zuoyelib.modules.checkwork.bean;

import java.io.Serializable;
import java.util.List;

public class VoiceAnswerInfo implements Serializable {

	private String doId;

	public String getDoId() {
		return doId;
	}

	private List<VoiceAnswers> answers;

	public List<VoiceAnswers> getAnswers() {
		return answers;
	}
}
