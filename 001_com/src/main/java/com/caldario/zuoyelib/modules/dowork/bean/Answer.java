/*
 * Holds one homework submission: work and content ids, time spent and a list of WorkAnswers whose
 * payload type is T, serialized to JSON with Gson before sending.
 */
package com.caldario.zuoyelib.modules.dowork.bean;

import com.caldario.zuoyelib.bean.BaseBean;
import com.caldario.zuoyelib.modules.evaluate.ent.HomeWorkAnswer;
import com.google.gson.Gson;

import java.util.List;

public class Answer<T> extends BaseBean implements HomeWorkAnswer{

	private String doWorkId;
	private String contentId;
    private int workLong;

    public Answer(){
        super();
    }

    public String getDoWorkId() {
		return doWorkId;
	}

	public void setDoWorkId(String doWorkId) {
		this.doWorkId = doWorkId;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

    public int getWorkLong() {
		return workLong;
	}

	public void setWorkLong(int workLong) {
		this.workLong = workLong;
	}

	private List<WorkAnswers<T>> workAnswers;

	public List<WorkAnswers<T>> getWorkAnswers() {
		return workAnswers;
	}

	public void setWorkAnswers(List<WorkAnswers<T>> workAnswers) {
		this.workAnswers = workAnswers;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}

    /**
     * Hands Gson an explicit Type from getType(Answer.class, cls), so the answers list is written
     * according to T rather than the erased runtime class; cls must match the T the list holds.
     */
    public String toJson(Class<T> cls) {
        Gson gson =new Gson();
        return gson.toJson(this, getType(Answer.class, cls));
    }
}
