package com.caldario.zuoyelib.modules.checkwork.bean;

import java.io.Serializable;
import java.util.List;

public class QuickWorkDetail extends WorkDetailBase {

	private String workId;

	public String getWorkId() {
		return workId;
	}

	private String recordId;

	public String getRecordId() {
		return recordId;
	}

	private String doId;

	public String getDoId() {
		return doId;
	}

	private String doworkId;

	public String getDoworkId() {
		return doworkId;
	}

	private int submitDate;

	public int getSubmitDate() {
		return submitDate;
	}

	private String comment;

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	private int commentType;

	public int getCommentType() {
		return commentType;
	}

	private int workLevel;

	public int getWorkLevel() {
		return workLevel;
	}

	public void setWorkLevel(int workLevel) {
		this.workLevel = workLevel;
	}

	private List<CheckQuickInfo> workAnswers;

	public List<CheckQuickInfo> getWorkAnswers() {
		return workAnswers;
	}

	public void setWorkAnswers(List<CheckQuickInfo> workAnswers) {
		this.workAnswers = workAnswers;
	}

	/**
	 * Matches by student when both carry a submitUserId, else by a shared answer fileUrl.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof QuickWorkDetail)) {
			return false;
		}
		QuickWorkDetail other = (QuickWorkDetail) o;
		if (getSubmitUserId() != 0 && other.getSubmitUserId() != 0) {
			return getSubmitUserId() == other.getSubmitUserId();
		}
		if (workAnswers != null && other.workAnswers != null) {
			for (CheckQuickInfo a : workAnswers) {
				for (CheckQuickInfo b : other.workAnswers) {
					if (a.getFileUrl() != null && a.getFileUrl().equals(b.getFileUrl())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		return 0;
	}
}
