/*
 * Holds a quick submission for a homework: work and record ids, time spent, a text message and a
 * list of FileResources as the answers, printed as JSON through Gson's default rules.
 */
package com.caldario.zuoyelib.modules.dowork.bean;

import com.caldario.zuoyelib.bean.BaseBean;
import com.google.gson.Gson;

import java.util.List;

public class QuickAnswer extends BaseBean {

	private String doWorkId;
	private String recordId;
    private int workLong;
	private String message;

    public QuickAnswer(){
        super();
    }

	public String getDoWorkId() {
		return doWorkId;
	}

	public void setDoWorkId(String doWorkId) {
		this.doWorkId = doWorkId;
	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}


    public int getWorkLong() {
		return workLong;
	}

	public void setWorkLong(int workLong) {
		this.workLong = workLong;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Unlike Answer, the element type here is fixed to FileResources, so plain Gson serialization
	 * in toString needs no extra type argument.
	 */
	private List<FileResources> workAnswers;

	public List<FileResources> getWorkAnswers() {
		return workAnswers;
	}

	public void setWorkAnswers(List<FileResources> workAnswers) {
		this.workAnswers = workAnswers;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
