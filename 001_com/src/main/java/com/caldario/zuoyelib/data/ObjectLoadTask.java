/*
 * Loads the object stored under the key plus the optional user suffix while holding the cache
 * lock. It then posts success, an IO failure (code -6) or a class failure (code -5) to the cache's
 * handler. When the listener is null the read still happens but nothing is posted.
 */
package com.caldario.zuoyelib.data;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.zuoyelib.click.ItemCallback;

import java.io.IOException;

class ObjectLoadTask implements Runnable {
	
	final String key;
	final boolean appendUser;
	final ItemCallback listener;
	final ObjectCache cache;

	ObjectLoadTask(ObjectCache cache, String key, boolean appendUser, ItemCallback listener) {
		this.cache = cache;
		this.key = key;
		this.appendUser = appendUser;
		this.listener = listener;
	}
	
	@Override
	public void run() {
		Object value = null;
		try {
			synchronized (cache) {
				value = StorageUtils.loadObject(key + cache.userSuffix(appendUser));
			}
			// The value is passed on exactly as loadObject returned it.
			if(listener != null) {
				cache.handler.post(new ObjectLoadSuccess(this, value));
			}
		} catch (IOException e) {
			e.printStackTrace();
			if(listener != null) {
				cache.handler.post(new ObjectLoadIoFailure(this, e));
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			if(listener != null) {
				cache.handler.post(new ObjectLoadClassFailure(this, e));
			}
		}
	}

}
