package com.caldario.zuoyelib.modules.assignwork.bean;

import java.io.Serializable;
import java.util.List;

public class WorkResources implements Serializable {

	private String relationPath;

	public String getRelationPath() {
		return relationPath;
	}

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

	public List<Resourceparts> getResourceparts() {
		return resourceparts;
	}

	public void setResourceparts(List<Resourceparts> resourceparts) {
		this.resourceparts = resourceparts;
	}
}
