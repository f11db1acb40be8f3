package com.caldario.xixinbase.modules.friendcircle.message;

import com.caldario.xixinbase.callback.ResultCallback;

/**
 * Receives the cached feed of loadCachedMsgs: the MsgListHolder, or null when nothing was cached
 * or the cache could not be read.
 */
public abstract class LoadLocalCallback extends ResultCallback {

	public abstract void callback(Object result);

	@Override
	public void success(Object result) {
		callback(result);
	}

	@Override
	public void failed(int code) {
		callback(null);
	}
}
