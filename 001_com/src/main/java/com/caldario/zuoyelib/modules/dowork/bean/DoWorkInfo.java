/*
 * Extends the check-work summary with one student's submission of a homework: who submitted it and
 * when, its status, time spent, scores and description. The per-item records are kept as a list of
 * DoWorkDetail, so a single decoded DoWorkInfo carries both the summary and each item's detail.
 */
package com.caldario.zuoyelib.modules.dowork.bean;

import com.caldario.zuoyelib.modules.checkwork.bean.CheckWorkInfo;

import java.util.List;

public class DoWorkInfo extends CheckWorkInfo {

	public String getDoworkId() {
		return doworkId;
	}
	public void setDoworkId(String doworkId) {
		this.doworkId = doworkId;
	}
	private String doworkId;

	public String getWorkDesc() {
		return workDesc;
	}
	public void setWorkDesc(String workDesc) {
		this.workDesc = workDesc;
	}
	private String workDesc;
	public String getSubmitUserId() {
		return submitUserId;
	}
	public void setSubmitUserId(String submitUserId) {
		this.submitUserId = submitUserId;
	}
	private String submitUserId;
	public String getSubmitUserName() {
		return submitUserName;
	}
	public void setSubmitUserName(String submitUserName) {
		this.submitUserName = submitUserName;
	}
	private String submitUserName;

	public int getSubmitDate() {
		return submitDate;
	}
	public void setSubmitDate(int submitDate) {
		this.submitDate = submitDate;
	}
	/**
	 * Held as a plain int, so the server's value is stored as is; no conversion to a date happens
	 * in this class.
	 */
	private int submitDate;
	public int getWorkStatus() {
		return workStatus;
	}
	public void setWorkStatus(int workStatus) {
		this.workStatus = workStatus;
	}
	private int workStatus;
	public int getWorkLong() {
		return workLong;
	}
	public void setWorkLong(int workLong) {
		this.workLong = workLong;
	}
	public float getActualScore() {
		return actualScore;
	}
	public void setActualScore(float actualScore) {
		this.actualScore = actualScore;
	}
	private int workLong;
	private float actualScore;
	
	public float getWorkScore() {
		return workScore;
	}
	public void setWorkScore(float workScore) {
		this.workScore = workScore;
	}
	private float workScore;

	/**
	 * Has no initializer, so it stays null until it is set or filled by deserialization; check it
	 * before iterating.
	 */
	private List<DoWorkDetail> workResources;

	public List<DoWorkDetail> getWorkResources() {
		return workResources;
	}
	public void setWorkResources(List<DoWorkDetail> workResources) {
		this.workResources = workResources;
	}


}
