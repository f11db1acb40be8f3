package com.caldario.xixinbase.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.widget.CwDialog;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

/**
 * The messaging app's folders on the storage card, its per-key preferences and stored objects,
 * and its one-button confirm dialog.
 */
public class FileStorage {

	public static String getStorageRoot() {
		return StorageUtils.getAppDirPath();
	}

	public static String getRootDir() {
		return dir("xixin");
	}

	private static String dir(String name) {
		File dir = new File(getStorageRoot(), name);
		if (!dir.exists())
			dir.mkdirs();
		return dir.getAbsolutePath();
	}

	public static String getImageDir() {
		return dir("xixin/images");
	}

	public static String getPictureDir() {
		return dir("xixin/pictures");
	}

	public static String getThumbnailDir() {
		return dir("xixin/thumbnails");
	}

	public static String getSnapshotDir() {
		return dir("xixin/snapshots");
	}

	public static String getAudioDir() {
		return dir("xixin/audios");
	}

	public static String getVoiceDir() {
		return dir("xixin/voices");
	}

	public static String getRecordDirectory() {
		return dir("xixin/records");
	}

	public static String getVideoDir() {
		return dir("xixin/videos");
	}

	public static String getMediaDirectory() {
		return dir("xixin/media");
	}

	public static String getFileDirectory() {
		return dir("xixin/files");
	}

	public static String getFilePath() {
		return getFileDirectory();
	}

	public static String getTempDir() {
		return dir("xixin/temp");
	}

	public static String getCacheDir() {
		return dir("xixin/cache");
	}

	public static String getSkinDir() {
		return dir("xixin/skin");
	}

	public static String getLogDir() {
		return dir("xixin/log");
	}

	// ---- preferences ----

	public static int getInt(String key, int defaultValue) {
		return StorageUtils.getIntPref(key, defaultValue);
	}

	public static void putInt(String key, int value) {
		StorageUtils.setIntPref(key, value);
	}

	public static void saveInt(String key, int value) {
		putInt(key, value);
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		return StorageUtils.getBooleanPref(key, defaultValue);
	}

	public static void putBoolean(String key, boolean value) {
		StorageUtils.setBooleanPref(key, value);
	}

	public static String getString(String key, String defaultValue) {
		return StorageUtils.getStringPref(key, defaultValue);
	}

	public static void putString(String key, String value) {
		StorageUtils.setStringPref(key, value);
	}

	// ---- stored objects ----

	public static void save(String key, Serializable value) throws IOException {
		StorageUtils.saveObject(key, value);
	}

	public static void saveObject(String key, Serializable value) throws IOException {
		save(key, value);
	}

	/** The object stored under the key (null when none). */
	public static Object load(String key) throws IOException, ClassNotFoundException {
		return StorageUtils.loadObject(key);
	}

	public static Object readObject(String key) throws IOException, ClassNotFoundException {
		return load(key);
	}

	// ---- system ----

	public static boolean isPackageInstalled(String packageName) {
		return StorageUtils.isPackageInstalled(packageName);
	}

	/** Class name of the activity on top of this app's task, or "". */
	@SuppressWarnings("deprecation")
	public static String getTopActivityName(Context context) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = manager == null ? null : manager.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null)
			return "";
		return tasks.get(0).topActivity.getClassName();
	}

	// ---- dialogs ----

	public static CwDialog showConfirmDialog(Activity activity, int titleId, int messageId, int buttonId,
			ActionCallback callback) {
		return showDialog(activity, titleId, activity.getString(messageId), buttonId, callback);
	}

	public static CwDialog showConfirmDialog(Activity activity, int titleId, String message, int buttonId,
			ActionCallback callback) {
		return showDialog(activity, titleId, message, buttonId, callback);
	}

	/** A dialog with one button; the button (or nothing, when callback is null) runs callback. */
	public static CwDialog showDialog(Activity activity, int titleId, String message, int buttonId,
			final ActionCallback callback) {
		CwDialog dialog = new CwDialog(activity);
		dialog.setTitle(titleId);
		dialog.setMessage(message);
		dialog.setOkButtonRes(buttonId, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				if (callback != null)
					callback.callback();
			}
		});
		dialog.show();
		return dialog;
	}

	/** As above with two buttons: the first runs listener, cancel only closes. */
	public static CwDialog showConfirmDialog(Activity activity, int titleId, String message, int buttonId,
			final View.OnClickListener listener) {
		CwDialog dialog = new CwDialog(activity);
		dialog.setTitle(titleId);
		dialog.setMessage(message);
		dialog.setOkButtonRes(buttonId, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				if (listener != null)
					listener.onClick(null);
			}
		});
		dialog.setCancelButtonRes(android.R.string.cancel, null);
		dialog.show();
		return dialog;
	}
}
