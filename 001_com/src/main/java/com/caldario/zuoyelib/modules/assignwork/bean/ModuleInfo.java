package com.caldario.zuoyelib.modules.assignwork.bean;

import java.io.Serializable;

public class ModuleInfo implements Serializable {

	private int moduleId;

	public int getModuleId() {
		return moduleId;
	}

	private String moduleName;

	public String getModuleName() {
		return moduleName;
	}
}
