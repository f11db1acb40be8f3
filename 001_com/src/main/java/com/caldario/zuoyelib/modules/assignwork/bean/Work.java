package com.caldario.zuoyelib.modules.assignwork.bean;

import java.io.Serializable;
import java.util.List;

public class Work implements Serializable {

	private int appId;

	public int getAppId() {
		return appId;
	}

	public void setAppId(int appId) {
		this.appId = appId;
	}

	private String packageId;

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	private String packageName;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	private int packageType;

	public int getPackageType() {
		return packageType;
	}

	public void setPackageType(int packageType) {
		this.packageType = packageType;
	}

	private String productId;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	private List<WorkResources> workreSources;

	public List<WorkResources> getWorkreSources() {
		return workreSources;
	}

	public void setWorkreSources(List<WorkResources> workreSources) {
		this.workreSources = workreSources;
	}

	/** The JSON the server takes (createWorkPackage / createFileWork send toString()). */
	@Override
	public String toString() {
		return new com.google.gson.Gson().toJson(this);
	}
}
