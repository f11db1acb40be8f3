package com.caldario.xixinbase.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldario.xixinbase.database.AppInfoDbHelper;
import com.caldario.xixinbase.database.table.AppInfoTable;
import com.caldario.xixinbase.modules.desk.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's cached study desk apps (app_info_table&lt;user id&gt;).
 */
public class UserDb {
	private static Context context;
	private static AppInfoDbHelper helper;

	public static void setContext(Context context) {
		UserDb.context = context;
	}

	private static synchronized SQLiteDatabase db() {
		if (helper == null)
			helper = new AppInfoDbHelper(context);
		return helper.getWritableDatabase();
	}

	/** Closes the database; the next user opens their own. */
	public static synchronized void release() {
		if (helper != null)
			helper.close();
		helper = null;
	}

	public static synchronized List<AppInfo> getAppInfos(int appType) {
		List<AppInfo> list = new ArrayList<AppInfo>();
		Cursor c = db().query(AppInfoTable.TABLE_NAME, null, "app_type = ?", new String[] { String.valueOf(appType) },
				null, null, AppInfoTable._ID);
		while (c.moveToNext()) {
			AppInfo app = new AppInfo();
			app.setAppId(c.getInt(c.getColumnIndex("app_id")));
			app.setAppName(c.getString(c.getColumnIndex("app_name")));
			app.setAppType(c.getInt(c.getColumnIndex("app_type")));
			app.setType(c.getString(c.getColumnIndex("type")));
			app.setUrl(c.getString(c.getColumnIndex("url")));
			app.setIcon(c.getString(c.getColumnIndex("icon")));
			app.setAppStartName(c.getString(c.getColumnIndex("app_start_name")));
			app.setCharge(c.getFloat(c.getColumnIndex("charge")));
			app.setPayStatus(c.getInt(c.getColumnIndex("pay_status")));
			list.add(app);
		}
		c.close();
		return list;
	}

	public static synchronized int getAppInfoCount(int appType) {
		Cursor c = db().rawQuery("select count(*) from " + AppInfoTable.TABLE_NAME + " where app_type = ?",
				new String[] { String.valueOf(appType) });
		int count = c.moveToFirst() ? c.getInt(0) : 0;
		c.close();
		return count;
	}

	/** Replaces the cached apps of the list's app type with the list. */
	public static synchronized void saveAppInfos(List<AppInfo> apps) {
		if (apps == null || apps.isEmpty())
			return;
		SQLiteDatabase db = db();
		db.beginTransaction();
		try {
			db.delete(AppInfoTable.TABLE_NAME, "app_type = ?", new String[] { String.valueOf(apps.get(0).getAppType()) });
			for (AppInfo app : apps)
				db.insert(AppInfoTable.TABLE_NAME, null, values(app));
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/** Adds one app, replacing a cached app of the same id and type. */
	public static synchronized void saveAppInfo(AppInfo app) {
		deleteAppInfo(app.getAppId(), app.getAppType());
		db().insert(AppInfoTable.TABLE_NAME, null, values(app));
	}

	public static synchronized void deleteAppInfo(int appId, int appType) {
		db().delete(AppInfoTable.TABLE_NAME, "app_id = ? and app_type = ?",
				new String[] { String.valueOf(appId), String.valueOf(appType) });
	}

	private static ContentValues values(AppInfo app) {
		ContentValues cv = new ContentValues();
		cv.put("app_id", app.getAppId());
		cv.put("app_name", app.getAppName());
		cv.put("app_type", app.getAppType());
		cv.put("type", app.getType());
		cv.put("url", app.getUrl());
		cv.put("icon", app.getIcon());
		cv.put("app_start_name", app.getAppStartName());
		cv.put("charge", app.getCharge());
		cv.put("pay_status", app.getPayStatus());
		return cv;
	}
}
