/*
 * Extends the check-work detail with the fields of one item of a student's homework: ids, score
 * values, status flags, a comment and the raw requirement text. The requirement is stored as a
 * JSON string and parsed only when fromJson is called, so callers that never read it do no
 * parsing.
 */
package com.caldario.zuoyelib.modules.dowork.bean;

import com.caldario.zuoyelib.modules.assignwork.bean.RequirementContent;
import com.caldario.zuoyelib.modules.checkwork.bean.CheckWorkDetail;
import com.google.gson.Gson;

public class DoWorkDetail extends CheckWorkDetail{

	public String getDoId() {
		return doId;
	}

	public void setDoId(String doId) {
		this.doId = doId;
	}

	private String doId;

	public String getParentVersionId() {
		return parentVersionId;
	}

	public void setParentVersionId(String parentVersionId) {
		this.parentVersionId = parentVersionId;
	}

	private String parentVersionId;

	public float getWorkScore() {
		return workScore;
	}

	public void setWorkScore(float workScore) {
		this.workScore = workScore;
	}

	private float workScore;

	public float getActualScore() {
		return actualScore;
	}

	public void setActualScore(float actualScore) {
		this.actualScore = actualScore;
	}

	private float actualScore;

	public int getIsTimeOut() {
		return isTimeOut;
	}

	public void setIsTimeOut(int isTimeOut) {
		this.isTimeOut = isTimeOut;
	}

	private int isTimeOut;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	private String comment;

	public int getCommentType() {
		return commentType;
	}

	public void setCommentType(int commentType) {
		this.commentType = commentType;
	}

	private int commentType;

	public int getWorkStatus() {
		return workStatus;
	}

	public void setWorkStatus(int workStatus) {
		this.workStatus = workStatus;
	}

	private int workStatus;

	public String getRequirementContent() {
		return requirementContent;
	}

	public void setRequirementContent(String requirementContent) {
		this.requirementContent = requirementContent;
	}

	/**
	 * Raw JSON text that must keep the shape RequirementContent expects, since fromJson parses it
	 * directly.
	 */
	private String requirementContent;

	/**
	 * Builds a new Gson and parses requirementContent into a RequirementContent on every call,
	 * with nothing cached; a null string yields null, and text that is not valid JSON makes Gson
	 * throw.
	 */
	public RequirementContent fromJson() {
		Gson gson =new Gson();
		return gson.fromJson(getRequirementContent(), RequirementContent.class);
	}

	public int getIsFull() {
		return isFull;
	}

	public void setIsFull(int isFull) {
		this.isFull = isFull;
	}

	private int isFull;
}
