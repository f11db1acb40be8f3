package com.caldario.zuoyelib.bean;

import java.io.Serializable;

public class ModuleSet implements Serializable {

	private QuestionRule listeningAndSpeakingRule;

	public QuestionRule getListeningAndSpeakingRule() {
		return listeningAndSpeakingRule;
	}

	private String content;

	public String getContent() {
		return content;
	}

	private String audioUrl;

	public String getAudioUrl() {
		return audioUrl;
	}
}
