package com.caldario.zuoyelib.modules.assignwork.bean;

import com.caldario.zuoyelib.click.CheckableText;

import java.io.Serializable;
import java.util.List;

public class ModuleContent implements Serializable {

	private String name;

	public String getName() {
		return name;
	}

	private String versionId;

	public String getVersionId() {
		return versionId;
	}

	private String parentVersionId;

	public String getParentVersionId() {
		return parentVersionId;
	}

	private String resourceModuleId;

	public String getResourceModuleId() {
		return resourceModuleId;
	}

	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	private int selectNumber;

	public int getSelectNumber() {
		return selectNumber;
	}

	public void setSelectNumber(int selectNumber) {
		this.selectNumber = selectNumber;
	}

	private int speekType;

	public int getSpeekType() {
		return speekType;
	}

	public void setSpeekType(int speekType) {
		this.speekType = speekType;
	}

	private boolean check;

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	private List<CheckableText> resDetails;

	public List<CheckableText> getResDetails() {
		return resDetails;
	}

	public void setResDetails(List<CheckableText> resDetails) {
		this.resDetails = resDetails;
	}
}
