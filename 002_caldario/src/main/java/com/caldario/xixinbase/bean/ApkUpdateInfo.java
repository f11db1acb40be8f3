package com.caldario.xixinbase.bean;

import java.io.Serializable;

/**
 * A release of the app described by the update file.
 */
public class ApkUpdateInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private int versionCode;
	private String versionName;
	private int minVersionCode;
	private String downloadUrl;
	private String fileName;
	private String[] updateInfos;

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public int getMinVersionCode() {
		return minVersionCode;
	}

	public void setMinVersionCode(int minVersionCode) {
		this.minVersionCode = minVersionCode;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String[] getUpdateInfos() {
		return updateInfos;
	}

	public void setUpdateInfos(String[] updateInfos) {
		this.updateInfos = updateInfos;
	}
}
