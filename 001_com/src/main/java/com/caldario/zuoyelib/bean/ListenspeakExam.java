/*
 * Holds one listen-and-speak exam: its version and module ids, its ResourceDetail items, total
 * score and time limit. Each value is read and written through a plain getter/setter pair.
 */
package com.caldario.zuoyelib.bean;

import java.util.List;

public class ListenspeakExam extends BaseBean {

	/**版本ID*/
	private String versionId;
	/**
	 * The list reference is stored and returned as given, so caller and bean share one list, and
	 * it is null until set.
	 */
	private List<ResourceDetail> items;
	private String moduleId;
	/**总分*/
	private float totalScore;
	/**限时时间*/
	private int limitTime;
	public float getTotalScore() {
        return totalScore;
    }
    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }
    public int getLimitTime() {
        return limitTime;
    }
    public void setLimitTime(int limitTime) {
        this.limitTime = limitTime;
    }
    public String getVersionId() {
		return versionId;
	}
	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}
	public String getModuleId() {
		return moduleId;
	}
	public void setModuleId(String moduleId) {
		this.moduleId = moduleId;
	}
	public List<ResourceDetail> getItems() {
		return items;
	}
	public void setItems(List<ResourceDetail> items) {
		this.items = items;
	}
}
