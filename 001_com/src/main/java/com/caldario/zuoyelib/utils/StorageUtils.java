package com.caldario.zuoyelib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.caldario.zuoyelib.widget.CustomDialog;

import java.io.File;

/**
 * Folders of the homework app on the external storage, and its saved settings.
 */
public class StorageUtils {

	/**
	 * The app folder, ending with a separator, e.g. /sdcard/homework_fast/.
	 */
	public static String getBaseDir() {
		File dir = new File(Environment.getExternalStorageDirectory(), "homework_fast");
		dir.mkdirs();
		return dir.getAbsolutePath() + File.separator;
	}

	private static File subDir(String name) {
		File dir = new File(getBaseDir(), name);
		dir.mkdirs();
		return dir;
	}

	public static File getCacheDir() {
		return subDir("cache");
	}

	public static String getCachePath() {
		return getCacheDir().getAbsolutePath();
	}

	public static File getDownloadDir() {
		return subDir("download");
	}

	public static String getImageDir() {
		return subDir("image").getAbsolutePath();
	}

	public static String getPhotoDir() {
		return subDir("photo").getAbsolutePath();
	}

	public static String getAudioDir() {
		return subDir("audio").getAbsolutePath();
	}

	public static String getRecordPath() {
		return subDir("record").getAbsolutePath();
	}

	public static String getString(String key) {
		return com.caldario.libs.utils.StorageUtils.getStringPref(key, "");
	}

	public static void putString(String key, String value) {
		com.caldario.libs.utils.StorageUtils.setStringPref(key, value);
	}

	public static void saveBoolean(String key, boolean value) {
		com.caldario.libs.utils.StorageUtils.setBooleanPref(key, value);
	}

	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	/**
	 * A dialog with one button; the callback runs when it is pressed.
	 */
	public static void showConfirmDialog(Activity activity, int titleId, int messageId, int buttonId,
			ConfirmCallback callback) {
		CustomDialog dialog = new CustomDialog(activity);
		dialog.setTitle(titleId);
		dialog.setContentText(messageId);
		dialog.setOkButton(buttonId, new ConfirmClickListener(callback));
		dialog.show();
	}
}
