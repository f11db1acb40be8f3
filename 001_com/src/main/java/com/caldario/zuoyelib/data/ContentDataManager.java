/*
 * Singleton entry point for class, group, member and token data, lazily created through
 * getInstance. Three request methods hand a URL and callback straight to ApiRequests, and the
 * three load methods wrap the listener in a task object, submit it to TaskExecutor's small pool
 * and let that task post its result back through the shared handler field. That handler is built
 * with the no-argument Handler constructor, so it binds to the Looper of whichever thread first
 * calls getInstance, and every task callback runs on that thread. queryClasses instead reads the
 * provider synchronously on the caller's thread.
 */
package com.caldario.zuoyelib.data;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.caldario.zuoyelib.bean.ClassBean;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.request.ApiRequests;
import com.caldario.zuoyelib.utils.ContentProviderConfig;
import com.caldario.zuoyelib.utils.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容提供者数据管理类
 * 
 */
public class ContentDataManager {

	/**
	 * Filled once by createInstance and then returned by every getInstance call.
	 */
	private static ContentDataManager instance = null;

	/** 用于投递回调的 Handler */
	Handler handler = new Handler();

	private ContentDataManager() {

	}

	public static ContentDataManager getInstance() {
		// The unlocked null check skips the lock once the instance exists; createInstance repeats
		// the check under the lock.
		if (instance == null) {
			createInstance();
		}
		return instance;
	}

	/**
	 * Rechecks under the class lock so two threads racing past the first check still create only
	 * one instance.
	 */
	private static synchronized void createInstance() {
		if (instance == null) {
			instance = new ContentDataManager();
		}
	}

	/**
	 * 获取数据
	 */
	public void requestData(String url, ItemCallback listener) {
		ApiRequests.requestFollowReadSentences(url, listener);
	}

	/**
	 * 获取数据
	 */
	public void requestDataCached(String url, ItemCallback listener) {
		ApiRequests.requestListenSpeakExam(url, listener);
	}

	/**
	 * 获取数据(带类型参数)
	 */
	public void requestDataWithType(String url, int type, ItemCallback listener) {
		ApiRequests.uploadFile(url, type, listener);
	}

	/**
	 * 在子线程查询OAuth参数
	 */
	public void loadToken(Context context, ItemCallback listener) {
		// The task queries the provider off the caller thread and reports through this manager's
		// handler.
		TaskExecutor.getInstance().submitSmall(new TokenLoadTask(this, context, listener), 10);
	}
	
	/**
	 * 在子线程加载班级列表
	 */
	public void loadGroups(Context context, ItemCallback listener) {
		TaskExecutor.getInstance().submitSmall(new GroupLoadTask(this, context, listener), 5);
	}
	
	/**
	 * 在子线程加载班级成员列表
	 */
	public void loadUsers(Context context, long classId, ItemCallback listener) {
		TaskExecutor.getInstance().submitSmall(new UserLoadTask(this, context, classId, listener), 5);
	}
	
	/**
	 * 从内容提供者查询列表
	 */
	public static List<ClassBean> queryClasses(Context context) {
		ContentResolver contentResolver = context.getContentResolver();
		Cursor cursor = null;
		List<ClassBean> datas = new ArrayList<ClassBean>();
		// A null cursor or a failed query both yield the empty list, so callers never get null.
		Uri uri = Uri.parse(ContentProviderConfig.familyListUri);
		try {
			cursor = contentResolver.query(uri, null, null, null, null);
			if (cursor == null) {
				return datas;
			}
		} catch (Exception e) {
			System.out.println("--------------------查询数据库失败------------------");
			return datas;
		}

		// Each row becomes one ClassBean; for example, three provider rows give a list of three in
		// cursor order.
		while (cursor.moveToNext()) {
			long userId = cursor.getLong(cursor.getColumnIndex("USER_ID"));
			String userName = cursor.getString(cursor.getColumnIndex("USER_NAME"));
			String userAvatar = cursor.getString(cursor.getColumnIndex("AVATAR"));
			int userRole = cursor.getInt(cursor.getColumnIndex("USER_ROLE"));

			ClassBean classInfo = new ClassBean();
			classInfo.setId(userId);
			classInfo.setName(userName);
			classInfo.setAvatar(userAvatar);
			classInfo.setRole(userRole);
			datas.add(classInfo);
		}
		// The cursor is closed only after the loop has read every row.
		cursor.close();
		return datas;
	}
	
}
