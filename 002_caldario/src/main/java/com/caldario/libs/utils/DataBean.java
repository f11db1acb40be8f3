package com.caldario.libs.utils;

import java.io.Serializable;

public class DataBean implements Serializable {

	private String configFilePath;

	public String getExternalStorageDir() {
		return configFilePath;
	}

	public void loadConfigElement(String fileDir) {
		this.configFilePath = fileDir;
	}

	private String configCache;
	
	private String content;

	private String url ;

	public String getAppDir() {
		return configCache;
	}

	public void setTitle(String appDir) {
		this.configCache = appDir;
	}

	public String getAppDirPath() {
		return content;
	}
	public void setContent(String appDirPath) {
		this.content = appDirPath;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}


	private String icon;
    
	private String time;
    
	private String author;
    
	private String status;
    
	private String remark;
    
	private int count;



	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
	
	

}
