package com.caldario.zuoyelib.modules.checkwork.bean;

import java.io.Serializable;
import java.util.List;

public class VoiceAnswers implements Serializable {

	private List<AnswerContent> answerContent;

	public List<AnswerContent> getAnswerContent() {
		return answerContent;
	}
}
