package com.caldario.zuoyelib.modules.assignwork.bean;

import java.io.Serializable;
import java.util.List;

public class WorkResources implements Serializable {

	private int moduleId;

	public void setModuleId(int moduleId) {
		this.moduleId = moduleId;
	}

	private String sonModuleId;

	public void setSonModuleId(String sonModuleId) {
		this.sonModuleId = sonModuleId;
	}

	private String versionId;

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	private String resourceName;

	public void setResourceName(String resourceName) {
		this.resourceName = resourceName;
	}

	private String resourceType;

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	private String taskId;

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	private String relationPath;

	public void setRelationPath(String relationPath) {
		this.relationPath = relationPath;
	}

	private String requirementContent;

	public String getRequirementContent() {
		return requirementContent;
	}

	public void setRequirementContent(String requirementContent) {
		this.requirementContent = requirementContent;
	}

	private List<Resourceparts> resourceparts;

	public void setResourceparts(List<Resourceparts> resourceparts) {
		this.resourceparts = resourceparts;
	}

	public int getModuleId() {
		return moduleId;
	}

	public String getVersionId() {
		return versionId;
	}

	public String getResourceName() {
		return resourceName;
	}

	public String getResourceType() {
		return resourceType;
	}
}
