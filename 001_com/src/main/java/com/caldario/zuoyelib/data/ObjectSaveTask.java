/*
 * Writes the value under the key plus the optional user suffix while holding the cache lock, then
 * logs the key. An IOException is only printed and there is no callback, so a caller never learns
 * that a save failed.
 */
package com.caldario.zuoyelib.data;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.libs.utils.Logger;

import java.io.IOException;
import java.io.Serializable;

class ObjectSaveTask implements Runnable {
	
	final String key;
	final boolean appendUser;
	final Serializable value;
	final ObjectCache cache;

	ObjectSaveTask(ObjectCache cache, String key, boolean appendUser, Serializable value) {
		this.cache = cache;
		this.key = key;
		this.appendUser = appendUser;
		this.value = value;
	}
	
	@Override
	public void run() {
		try {
			synchronized (cache) {
				StorageUtils.saveObject(key + cache.userSuffix(appendUser), value);
				// Logged only when saveObject returned without throwing.
				Logger.log(ObjectCache.TAG, "序列化：" + key);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
