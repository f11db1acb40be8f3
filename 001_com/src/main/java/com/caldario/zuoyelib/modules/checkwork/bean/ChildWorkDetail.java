package com.caldario.zuoyelib.modules.checkwork.bean;

import java.io.Serializable;

public class ChildWorkDetail extends WorkDetailBase {

	private String workId;

	public String getWorkId() {
		return workId;
	}

	private String contentId;

	public String getContentId() {
		return contentId;
	}

	private String doId;

	public String getDoId() {
		return doId;
	}

	private String doworkId;

	public String getDoworkId() {
		return doworkId;
	}

	private float actualScore;

	public float getActualScore() {
		return actualScore;
	}

	public void setActualScore(float actualScore) {
		this.actualScore = actualScore;
	}

	private String comment;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	private int submitCount;

	public int getSubmitCount() {
		return submitCount;
	}

	private int submitDate;

	public int getSubmitDate() {
		return submitDate;
	}

	private int workLong;

	public int getWorkLong() {
		return workLong;
	}
}
