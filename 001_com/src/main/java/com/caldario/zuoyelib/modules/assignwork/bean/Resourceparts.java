package com.caldario.zuoyelib.modules.assignwork.bean;

import java.io.Serializable;

public class Resourceparts implements Serializable {

	private String resourceType;

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	private String versionId;

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}
}
