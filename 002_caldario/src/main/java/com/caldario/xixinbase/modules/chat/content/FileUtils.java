/*
 * Static helpers for file lists. getFileType turns an extension into a category code from 1 to 5,
 * and getFileTypeName turns such a code, or 0, into a display label. formatFileSize renders a byte
 * count with a binary unit, and fileExists checks a path on disk.
 */
package com.caldario.xixinbase.modules.chat.content;

import android.text.TextUtils;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {
	/**
	 * Matching is case-sensitive except for the four audio names compared with equalsIgnoreCase.
	 * So "JPG" falls to the default 5, while "flac" and "FLAC" both give 4. Null or empty input
	 * also gives 5.
	 */
	public static int getFileType(String type) {
		int TYPE = 5;
		if (!TextUtils.isEmpty(type)) {
			if ("apk".equals(type)) {
				TYPE = 1;
			} else if ("doc".equals(type) || "xls".equals(type)
					|| "ppt".equals(type) || "pdf".equals(type)
					|| "txt".equals(type) || "docx".equals(type)
					|| "xlsx".equals(type) || "pptx".equals(type)
					|| "java".equals(type) || "xml".equals(type)
					|| "log".equals(type)) {
				TYPE = 2;
			} else if ("jpg".equals(type) || "png".equals(type)
					|| "bmp".equals(type) || "jpeg".equals(type)
					|| "gif".equals(type)) {
				TYPE = 3;
			} else if ("avi".equals(type) || "mp4".equals(type)
					|| "mpeg".equals(type) || "mov".equals(type)
					|| "rm".equals(type) || "rmvb".equals(type)
					|| "mkv".equals(type) || "3gp".equals(type)
					|| "mpg".equals(type) || "wmv".equals(type)
					|| "mp3".equals(type) || "wma".equals(type)
					|| "APE".equalsIgnoreCase(type) || "FLAC".equalsIgnoreCase(type)
					|| "WAV".equalsIgnoreCase(type) || "AAC".equalsIgnoreCase(type)
					|| "m4r".equals(type) || "cwpk".equals(type)) {
				TYPE = 4;
			}
		}
		return TYPE;
	}

	public static String formatFileSize(long size) {
		DecimalFormat format = new DecimalFormat("#.00");
		// Each branch divides by a power of 1024 and keeps two decimals: 1536 gives "1.50KB" and
		// 500 gives "500B". Negative sizes take the byte branch, and sizes of 1024^5 or more
		// return an empty string.
		if (size < 1024f) {
			return String.valueOf(size) + "B";
		} else if (size >= 1024f && size < Math.pow(1024, 2)) {
			return String.valueOf(format.format(size / 1024f)) + "KB";
		} else if (size >= Math.pow(1024, 2) && size < Math.pow(1024, 3)) {
			return String.valueOf(format.format(size / Math.pow(1024, 2))) + "MB";
		} else if (size >= Math.pow(1024, 3) && size < Math.pow(1024, 4)) {
			return String.valueOf(format.format(size
					/ Math.pow(1024, 3)))
					+ "GB";
		} else if (size >= Math.pow(1024, 4) && size < Math.pow(1024, 5)) {
			return String.valueOf(format.format(size
					/ Math.pow(1024, 4)))
					+ "TB";
		} else {
			return "";
		}
	}

	public static String getFileTypeName(int fileType) {
		if (fileType == 1) {
			return "应用";
		} else if (fileType == 2) {
			return "文档";
		} else if (fileType == 3) {
			return "图片";
		} else if (fileType == 4) {
			return "影音";
		} else if (fileType == 5) {
			return "其它";
		} else if (fileType == 0) {
			return "文件夹";
		}

		// Any code outside 0 to 5 gets this label.
		return "未知";
	}

	public static boolean fileExists(String fileUrl) {
		boolean isExists = false;
		// Any exception, such as the NullPointerException that File throws for a null path, is
		// swallowed and reported as false.
		try {
			isExists = new File(fileUrl).exists();
		} catch (Exception e) {
		}
		return isExists;
	}
}
