package com.caldario.zuoyelib.modules.checkwork.bean;

import java.io.Serializable;

public class WorkDetailBase implements Serializable {

	private int submitUserId;

	public int getSubmitUserId() {
		return submitUserId;
	}

	public void setSubmitUserId(int submitUserId) {
		this.submitUserId = submitUserId;
	}

	private String submitUserName;

	public String getSubmitUserName() {
		return submitUserName;
	}

	public void setSubmitUserName(String submitUserName) {
		this.submitUserName = submitUserName;
	}

	private int status;

	public int getStatus() {
		return status;
	}

	private boolean check;

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	/**
	 * Two details of one class are the same student's when their submitUserId matches.
	 */
	@Override
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass()
				&& ((WorkDetailBase) o).submitUserId == submitUserId;
	}

	@Override
	public int hashCode() {
		return submitUserId;
	}
}
