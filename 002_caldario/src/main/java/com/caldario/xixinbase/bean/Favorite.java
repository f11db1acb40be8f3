package com.caldario.xixinbase.bean;

import java.io.Serializable;

/**
 * A collected chat item (picture, video, file ...) kept in the favorites table.
 */
public class Favorite implements Serializable {
	private static final long serialVersionUID = 1L;

	private long _id;
	private int cContentType;
	private String fileName;
	private String filePath;
	private String fileUrl;
	private int fileSize;
	private long dwCreateTime;
	private String dwReserve;
	private boolean editing;

	public long get_id() {
		return _id;
	}

	public void set_id(long _id) {
		this._id = _id;
	}

	public int getcContentType() {
		return cContentType;
	}

	public void setcContentType(int cContentType) {
		this.cContentType = cContentType;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public int getFileSize() {
		return fileSize;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public long getDwCreateTime() {
		return dwCreateTime;
	}

	public void setDwCreateTime(long dwCreateTime) {
		this.dwCreateTime = dwCreateTime;
	}

	public String getDwReserve() {
		return dwReserve;
	}

	public void setDwReserve(String dwReserve) {
		this.dwReserve = dwReserve;
	}

	public boolean isEditing() {
		return editing;
	}

	public void setEditing(boolean editing) {
		this.editing = editing;
	}
}
