package com.caldario.zuoyelib.modules.checkwork.bean;

import java.io.Serializable;
import java.util.List;

public class CheckWorkInfo implements Serializable {

	private String publishUserName;

	public String getPublishUserName() {
		return publishUserName;
	}

	private String workId;

	public String getWorkId() {
		return workId;
	}

	private String recordId;

	public String getRecordId() {
		return recordId;
	}

	private String workName;

	public String getWorkName() {
		return workName;
	}

	private int workType;

	public int getWorkType() {
		return workType;
	}

	private int effectiveDate;

	public int getEffectiveDate() {
		return effectiveDate;
	}

	private int completedNum;

	public int getCompletedNum() {
		return completedNum;
	}

	private int totalNum;

	public int getTotalNum() {
		return totalNum;
	}

	private String reviceName;

	public String getReviceName() {
		return reviceName;
	}

	private List<UserInfo> userList;

	public List<UserInfo> getUserList() {
		return userList;
	}

	public static class UserInfo implements Serializable {

		private String submitUserName;

		public String getSubmitUserName() {
			return submitUserName;
		}
	}
}
