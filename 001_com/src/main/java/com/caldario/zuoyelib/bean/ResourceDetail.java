package com.caldario.zuoyelib.bean;

import java.io.Serializable;
import java.util.List;

public class ResourceDetail implements Serializable {

	private List<Questions> questions;

	public List<Questions> getQuestions() {
		return questions;
	}

	private List<QuestionScore> scores;

	public List<QuestionScore> getScores() {
		return scores;
	}

	private ModuleSet templateSettings;

	public ModuleSet getTemplateSettings() {
		return templateSettings;
	}
}
