package com.caldario.zuoyelib.modules.checkwork.bean;

import java.io.Serializable;

public class CheckWorkDetail implements Serializable {

	private String packageId;

	public String getPackageId() {
		return packageId;
	}

	private String versionId;

	public String getVersionId() {
		return versionId;
	}

	private String resourceType;

	public String getResourceType() {
		return resourceType;
	}

	private String contentId;

	public String getContentId() {
		return contentId;
	}

	private int moduleId;

	public int getModuleId() {
		return moduleId;
	}

	public void setModuleId(int moduleId) {
		this.moduleId = moduleId;
	}

	private String resourceName;

	public String getResourceName() {
		return resourceName;
	}

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	private int totalNum;

	public int getTotalNum() {
		return totalNum;
	}

	private int completedNum;

	public int getCompletedNum() {
		return completedNum;
	}
}
