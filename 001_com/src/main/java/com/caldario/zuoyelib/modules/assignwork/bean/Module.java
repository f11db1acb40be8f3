/*
 * Plain data holder that pairs one ModuleInfo with the list of ModuleContent resources belonging
 * to it. Both fields are filled only through the setters and stay null until then.
 */
package com.caldario.zuoyelib.modules.assignwork.bean;

import com.caldario.zuoyelib.bean.BaseBean;

import java.util.List;

/**
 * 模块
 */
public class Module extends BaseBean {

	/**
	 * 模块信息
	 */
	private ModuleInfo moduleInfo;
	/**
	 * 模块资源列表
	 */
	private List<ModuleContent> resourceList;

	public ModuleInfo getModuleInfo() {
		return moduleInfo;
	}

	public void setModuleInfo(ModuleInfo moduleInfo) {
		this.moduleInfo = moduleInfo;
	}

	public List<ModuleContent> getResourceList() {
		return resourceList;
	}

	public void setResourceList(List<ModuleContent> resourceList) {
		this.resourceList = resourceList;
	}
}
