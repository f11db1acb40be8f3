package com.caldario.zuoyelib.modules.dowork.bean;

import java.io.Serializable;
import java.util.List;

public class WorkAnswers<T> implements Serializable {

	private String versionId;

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	private String resourceType;

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	private float score;

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	private int assess;

	public void setAssess(int assess) {
		this.assess = assess;
	}

	private List<T> answers;

	public void setAnswers(List<T> answers) {
		this.answers = answers;
	}
}
