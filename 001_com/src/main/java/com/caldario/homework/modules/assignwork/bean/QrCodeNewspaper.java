/*
 * Mutable holder for a content id, module and version id strings, a package id and two integer
 * work types. ActivityLauncher puts it in the "INTENT_FLAG_OBJ" extra when it opens the
 * assign-homework and e-paper screens. No field is checked, so unset fields stay null or zero.
 */
package com.caldario.homework.modules.assignwork.bean;

import com.caldario.zuoyelib.bean.BaseBean;

public class QrCodeNewspaper extends BaseBean {
	
	private String cId;
	private String moduleIds;
	private String versionIds;
	private String packageId;
	private int workType;
	private int sonWorkType;
	
	public String getPackageId() {
		return packageId;
	}
	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}
	public String getcId() {
		return cId;
	}
	public void setcId(String cId) {
		this.cId = cId;
	}
	public String getModuleIds() {
		return moduleIds;
	}
	public void setModuleIds(String moduleIds) {
		this.moduleIds = moduleIds;
	}
	public String getVersionIds() {
		return versionIds;
	}
	public void setVersionIds(String versionIds) {
		this.versionIds = versionIds;
	}
	public int getWorkType() {
		return workType;
	}
	public void setWorkType(int workType) {
		this.workType = workType;
	}
	public int getSonWorkType() {
		return sonWorkType;
	}
	public void setSonWorkType(int sonWorkType) {
		this.sonWorkType = sonWorkType;
	}
	
}
