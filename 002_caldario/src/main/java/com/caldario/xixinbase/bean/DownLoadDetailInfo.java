package com.caldario.xixinbase.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

/**
 * A downloaded or local file as the file tools and the downloads list show it. The category
 * follows the file's extension (setPrefix): 0 folder, 1 app, 2 document, 3 picture, 4 video or
 * audio, 5 other.
 */
public class DownLoadDetailInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private long _id;
	private int fileId;
	private String fileName;
	private String iconUrl;
	private String url;
	private int status;
	private int progress;
	private String savePath;
	private long length;
	private String fileSource;
	private long createTime;
	private String prefix;
	private String description;
	private int fromType;
	private int fileCategory;
	private boolean download;

	private static final String[] APPS = { "apk" };
	private static final String[] DOCUMENTS = { "txt", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "wps" };
	private static final String[] PICTURES = { "jpg", "jpeg", "png", "gif", "bmp", "webp" };
	private static final String[] MEDIA = { "mp3", "wav", "amr", "aac", "m4a", "ogg", "mp4", "3gp", "avi", "mkv",
			"rmvb", "wmv", "flv", "mov" };

	public long get_id() {
		return _id;
	}

	public void set_id(long _id) {
		this._id = _id;
	}

	public int getFileId() {
		return fileId;
	}

	public void setFileId(int fileId) {
		this.fileId = fileId;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public String getSavePath() {
		return savePath;
	}

	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}

	public long getLength() {
		return length;
	}

	public void setLength(long length) {
		this.length = length;
	}

	/** The length as text, e.g. "512B", "1.5KB", "2.0MB". */
	public String getSize() {
		if (length < 1024)
			return length + "B";
		if (length < 1024 * 1024)
			return String.format(Locale.US, "%.1fKB", length / 1024f);
		if (length < 1024L * 1024 * 1024)
			return String.format(Locale.US, "%.1fMB", length / (1024f * 1024));
		return String.format(Locale.US, "%.1fGB", length / (1024f * 1024 * 1024));
	}

	public String getFileSource() {
		return fileSource;
	}

	public void setFileSource(String fileSource) {
		this.fileSource = fileSource;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	/** The day of createTime as yyyyMMdd: files of one day share a list header. */
	public int getDateId() {
		return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(createTime)));
	}

	public String getDateName() {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(createTime));
	}

	public String getPrefix() {
		return prefix;
	}

	/** Takes the extension of a file name or path (or a bare extension) and sets the category. */
	public void setPrefix(String prefix) {
		String ext = prefix == null ? "" : prefix;
		int dot = ext.lastIndexOf('.');
		if (dot >= 0)
			ext = ext.substring(dot + 1);
		ext = ext.toLowerCase(Locale.US);
		this.prefix = ext;
		if (contains(APPS, ext))
			fileCategory = 1;
		else if (contains(DOCUMENTS, ext))
			fileCategory = 2;
		else if (contains(PICTURES, ext))
			fileCategory = 3;
		else if (contains(MEDIA, ext))
			fileCategory = 4;
		else
			fileCategory = 5;
	}

	private static boolean contains(String[] list, String ext) {
		for (String s : list) {
			if (s.equals(ext))
				return true;
		}
		return false;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getFromType() {
		return fromType;
	}

	public void setFromType(int fromType) {
		this.fromType = fromType;
	}

	public int getFileCategory() {
		return fileCategory;
	}

	public void setFileCategory(int fileCategory) {
		this.fileCategory = fileCategory;
	}

	public void setDownload(boolean download) {
		this.download = download;
	}

	/** Newest first. */
	public static class MyFileComparator implements Comparator<DownLoadDetailInfo> {
		@Override
		public int compare(DownLoadDetailInfo a, DownLoadDetailInfo b) {
			return Long.compare(b.createTime, a.createTime);
		}
	}

	/** Folders first, then by name. */
	public static class StorageComparator implements Comparator<DownLoadDetailInfo> {
		@Override
		public int compare(DownLoadDetailInfo a, DownLoadDetailInfo b) {
			boolean aDir = a.fileCategory == 0, bDir = b.fileCategory == 0;
			if (aDir != bDir)
				return aDir ? -1 : 1;
			return String.valueOf(a.fileName).compareToIgnoreCase(String.valueOf(b.fileName));
		}
	}
}
