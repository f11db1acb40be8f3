package com.caldario.xixinbase.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.application.XiXinApplication;
import com.caldario.xixinbase.bean.City;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.async.RelationDao;

import java.io.File;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The area database (address.db: table zone of zone_num, zone_str, level 1 province / 2 city /
 * 3 district, parent) and the small helpers the screens share: address checks, text, keyboard,
 * clipboard, installed apps.
 */
public class AddressDatabase {

	// ---- area database ----

	private static List<City> query(String dbFile, String where, String[] args) {
		List<City> list = new ArrayList<City>();
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = SQLiteDatabase.openDatabase(dbFile, null, SQLiteDatabase.OPEN_READONLY);
			c = db.query("zone", new String[] { "zone_num", "zone_str" }, where, args, null, null, "zone_num");
			while (c.moveToNext()) {
				City city = new City();
				city.setZoneNum(c.getInt(0));
				city.setZoneStr(c.getString(1));
				list.add(city);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}
		return list;
	}

	/** Zones of a level (1 provinces, 2 cities, 3 districts). */
	public static List<City> queryByLevel(String dbFile, int level) {
		return query(dbFile, "level = ?", new String[] { String.valueOf(level) });
	}

	public static List<City> getZonesByLevel(String dbFile, int level) {
		return queryByLevel(dbFile, level);
	}

	/** Zones directly under a zone. */
	public static List<City> queryChildren(String dbFile, int zoneNum) {
		return query(dbFile, "parent = ?", new String[] { String.valueOf(zoneNum) });
	}

	public static List<City> getChildZones(String dbFile, int zoneNum) {
		return queryChildren(dbFile, zoneNum);
	}

	/** The first entry of a level is selected by default. */
	public static int queryDefaultIndex(int level, String dbFile) {
		return 0;
	}

	public static int getZoneIndex(int level, String dbFile) {
		return queryDefaultIndex(level, dbFile);
	}

	private static City find(String dbFile, String zoneNum, int[] levelAndParent) {
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = SQLiteDatabase.openDatabase(dbFile, null, SQLiteDatabase.OPEN_READONLY);
			c = db.query("zone", new String[] { "zone_num", "zone_str", "level", "parent" }, "zone_num = ?",
					new String[] { zoneNum.trim() }, null, null, null);
			if (c.moveToNext()) {
				City city = new City();
				city.setZoneNum(c.getInt(0));
				city.setZoneStr(c.getString(1));
				levelAndParent[0] = c.getInt(2);
				levelAndParent[1] = c.getInt(3);
				return city;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}
		return null;
	}

	/** The zones from the province down to the given zone, province first. */
	private static List<City> path(String dbFile, String zoneNum) {
		List<City> path = new ArrayList<City>();
		int[] lp = new int[2];
		City city = find(dbFile, zoneNum, lp);
		while (city != null) {
			path.add(0, city);
			if (lp[0] <= 1)
				break;
			city = find(dbFile, String.valueOf(lp[1]), lp);
		}
		return path;
	}

	/** Positions of the zone and its parents in their wheels: [province, city(, district)]. */
	public static List<Integer> getZoneIndexes(String dbFile, String zoneNum) {
		List<Integer> indexes = new ArrayList<Integer>();
		List<City> path = path(dbFile, zoneNum);
		for (int i = 0; i < path.size(); i++) {
			List<City> level = i == 0 ? queryByLevel(dbFile, 1) : queryChildren(dbFile, path.get(i - 1).getZoneNum());
			int index = -1;
			for (int j = 0; j < level.size(); j++) {
				if (level.get(j).getZoneNum() == path.get(i).getZoneNum())
					index = j;
			}
			indexes.add(index);
		}
		return indexes;
	}

	/** The full name of a zone, e.g. "广东省 广州市 天河区", or "" when unknown. */
	public static String getAreaName(String dbFile, String zoneNum) {
		StringBuilder name = new StringBuilder();
		if (zoneNum != null) {
			for (City c : path(dbFile, zoneNum)) {
				if (name.length() > 0)
					name.append(' ');
				name.append(c.getZoneStr());
			}
		}
		return name.toString();
	}

	public static String queryAddress(String dbFile, String zoneNum) {
		return getAreaName(dbFile, zoneNum);
	}

	// ---- addresses ----

	/** Whether a path is an https address or a chat server file (http ones are checked by the callers). */
	public static boolean isRemoteUrl(String path) {
		return URLUtil.isHttpsUrl(path) || isCloudFile(path);
	}

	public static boolean isRemotePath(String path) {
		return isRemoteUrl(path);
	}

	public static boolean isLocalPath(String path) {
		return isRemoteUrl(path);
	}

	public static boolean isLocalFile(String path) {
		return isRemoteUrl(path);
	}

	public static boolean isEmpty(String path) {
		return isRemoteUrl(path);
	}

	public static boolean isEmptyString(String path) {
		return isRemoteUrl(path);
	}

	public static boolean isUrl(String path) {
		return isRemoteUrl(path);
	}

	/** Whether an upload reply "key|path" names both its key and its path. */
	public static boolean isNetUrl(String keyAndPath) {
		if (keyAndPath == null)
			return false;
		int bar = keyAndPath.indexOf('|');
		return bar > 0 && bar < keyAndPath.length() - 1 && !keyAndPath.startsWith("null|")
				&& !keyAndPath.endsWith("|null");
	}

	/** Whether a path is a network (http or https) address. */
	public static boolean isCloudAddress(String path) {
		return URLUtil.isHttpUrl(path) || URLUtil.isHttpsUrl(path);
	}

	public static boolean isAddress(String text) {
		return isCloudAddress(text);
	}

	public static boolean contains(String path) {
		return isCloudAddress(path);
	}

	/** A file held by the chat server under an id: neither an address nor a local path. */
	public static boolean isCloudFile(String path) {
		return path != null && path.length() > 0 && !path.contains("://") && !path.startsWith("/");
	}

	public static boolean isValidAvatar(String avatar) {
		return isCloudAddress(avatar);
	}

	public static boolean checkUploadKey(String keyAndPath) {
		return isNetUrl(keyAndPath);
	}

	/** Paths or addresses joined with commas. */
	public static String joinPaths(List<String> paths) {
		StringBuilder sb = new StringBuilder();
		if (paths != null) {
			for (String p : paths) {
				if (sb.length() > 0)
					sb.append(',');
				sb.append(p);
			}
		}
		return sb.toString();
	}

	public static String joinUrls(List<String> urls) {
		return joinPaths(urls);
	}

	/** The suffix of a picture's thumbnail of a size (1 small ... 3 large), e.g. "_3". */
	public static String getSizeSuffix(int size) {
		return "_" + size;
	}

	/** "k=v&k2=v2" of request parameters, for the log. */
	public static String processParams(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0)
					sb.append('&');
				sb.append(e.getKey()).append('=').append(e.getValue());
			}
		}
		return sb.toString();
	}

	// ---- numbers and text ----

	public static int toInt(String text) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static int convertType(String type) {
		return toInt(type);
	}

	/** value rounded half up to the given number of decimals, as an int (decimals 0). */
	public static int round(float value, int decimals) {
		return Math.round(value);
	}

	public static int roundTo(float value, int decimals) {
		return round(value, decimals);
	}

	/** Seconds as 1'05". */
	public static String formatDuration(int seconds) {
		if (seconds < 60)
			return seconds + "\"";
		return (seconds / 60) + "'" + String.format(Locale.US, "%02d", seconds % 60) + "\"";
	}

	/** Seconds as mm:ss. */
	public static String timeFormat(int seconds) {
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

	public static String formatFileSize(long size) {
		if (size < 1024)
			return size + "B";
		if (size < 1024 * 1024)
			return String.format(Locale.US, "%.1fKB", size / 1024f);
		return String.format(Locale.US, "%.1fMB", size / (1024f * 1024));
	}

	/** An array (of any element type) cut into arrays of at most size elements. */
	public static Object[] splitIntoGroups(Object array, int size) {
		int length = Array.getLength(array);
		int groups = (length + size - 1) / size;
		Object[] result = new Object[groups];
		for (int g = 0; g < groups; g++) {
			int n = Math.min(size, length - g * size);
			Object part = Array.newInstance(array.getClass().getComponentType(), n);
			System.arraycopy(array, g * size, part, 0, n);
			result[g] = part;
		}
		return result;
	}

	// ---- screen helpers ----

	public static Bitmap decodeBitmap(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	public static void copyText(String text, Context context) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText("text", text));
	}

	public static void hideKeyboard(Context context) {
		if (context instanceof Activity) {
			View focus = ((Activity) context).getCurrentFocus();
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (focus != null && imm != null)
				imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public static void hideSoftKeyboard(Activity activity) {
		hideKeyboard(activity);
	}

	public static void refresh(Activity activity) {
		hideKeyboard(activity);
	}

	public static void showSoftInput(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null)
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	/** Remembers that a screen set this flag. */
	public static void setFlag(Activity activity, String flag) {
		StorageUtils.setBooleanPref(flag, true);
	}

	// ---- app and user ----

	/** The installed version code of a package, or -1 when it is not installed. */
	public static int getVersionCode(String packageName, Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			return info.versionCode;
		} catch (Exception e) {
			return -1;
		}
	}

	public static String getMacAddress(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			return info == null ? "" : info.getMacAddress();
		} catch (Exception e) {
			return "";
		}
	}

	/** Whether a process of this package is running. */
	public static boolean isAppRunning(Context context, String packageName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo p : processes) {
				if (packageName.equals(p.processName))
					return true;
			}
		}
		return false;
	}

	/** Whether the user is in any class of the current school. */
	public static boolean hasClass(XiXinApplication app) {
		return app.getSchoolDetail() != null && app.getSchoolDetail().getClassList() != null
				&& !app.getSchoolDetail().getClassList().isEmpty();
	}

	public static boolean isFriend(int userId) {
		return RelationDao.getInstance().isFriend(userId);
	}

	/** True when logged in; otherwise callback.failed(0) and false. */
	public static boolean ensureLogin(Activity activity, ResultCallback callback) {
		if (((XiXinApplication) activity.getApplication()).isLoggedIn())
			return true;
		if (callback != null)
			callback.failed(0);
		return false;
	}

	/** Whether pictures can be written to storage. */
	public static boolean check(Activity activity, ImageCallback callback) {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/** Deletes the cached and temporary files ("all"). */
	public static void clear(Context context, String what) {
		if ("all".equals(what)) {
			deleteChildren(new File(FileStorage.getCacheDir()));
			deleteChildren(new File(FileStorage.getTempDir()));
		}
	}

	private static void deleteChildren(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isDirectory())
					deleteChildren(f);
				f.delete();
			}
		}
	}
}
