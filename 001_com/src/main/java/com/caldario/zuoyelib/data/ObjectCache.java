/*
 * Singleton that saves and loads Serializable objects by file name through StorageUtils, running
 * each save and load as a task on TaskExecutor's large pool. A key can get the current login user
 * id appended, so different users keep separate files under the same name. Save and load tasks
 * both lock on this instance around their storage call, so only one of them touches storage at a
 * time. Load results come back through the handler field, bound to the thread that first calls
 * getInstance.
 */
package com.caldario.zuoyelib.data;

import android.os.Handler;
import android.text.TextUtils;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.utils.TaskExecutor;

import java.io.Serializable;

/**
 * 对象缓存
 * 
 */
public class ObjectCache {

	private static ObjectCache instance = null;
	static final String TAG = ObjectCache.class.getSimpleName();

	/** 用于投递回调的 Handler */
	Handler handler = new Handler();

	private ObjectCache() {

	}

	public static ObjectCache getInstance() {
		if (instance == null) {
			createInstance();
		}
		return instance;
	}

	private static synchronized void createInstance() {
		if (instance == null) {
			instance = new ObjectCache();
		}
	}

	/**
	 * 保存对象
	 */
	public void putObject(String fileName, Serializable value) {
		// Defaults to the per-user key.
		putObjectForUser(fileName, value, true);
	}

	/**
	 * 保存对象
	 */
	public void putObjectForUser(String fileName, Serializable value, boolean isWithUser) {
		// An empty or null file name is ignored and nothing is saved, with no callback.
		if (!TextUtils.isEmpty(fileName)) {
			TaskExecutor.getInstance().submitLarge(new ObjectSaveTask(this, fileName, isWithUser, value), 10);
		}

	}

	/**
	 * 用户区别后缀
	 */
	final String userSuffix(boolean isWithUser) {
		// With user id 42 and file name "notes" the stored key becomes "notes,42"; without a saved
		// user the preference default 0 gives "notes,0", and isWithUser false leaves "notes".
		String user = isWithUser ? "," + StorageUtils.getIntPref("SHARE_PRE_CURR_LOGIN_USER", 0) : "";
		return user;
	}

	/**
	 * 加载对象
	 */
	public void getObject(String fileName, ItemCallback listener) {
		getObjectForUser(fileName, listener, true);
	}

	/**
	 * 加载对象
	 */
	public void getObjectForUser(String fileName, ItemCallback listener, boolean isWithUser) {
		if (!TextUtils.isEmpty(fileName)) {

			TaskExecutor.getInstance().submitLarge(new ObjectLoadTask(this, fileName, isWithUser, listener), 10);
		} else if (listener != null) {
			// Reported straight away on the caller's thread, not through the handler, with code
			// -7.
			listener.onEvent(-7, "Key is null！");
		}
	}

}
