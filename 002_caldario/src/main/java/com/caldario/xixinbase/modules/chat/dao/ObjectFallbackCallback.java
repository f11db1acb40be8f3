/*
 * Passes a non-null result, cast to BaseItem, straight to the wrapped callback. On a null result
 * it asks RelationDao for public account info for targetId, and that request answers the same
 * callback.
 */
package com.caldario.xixinbase.modules.chat.dao;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.listener.BaseItem;
import com.caldario.xixinbase.modules.relation.async.RelationDao;

final class ObjectFallbackCallback extends ResultCallback {

	final ResultCallback callback;
	final int targetId;

	ObjectFallbackCallback(ResultCallback callback, int targetId) {
		this.callback = callback;
		this.targetId = targetId;
	}

	@Override
	public void success(Object result) {
		BaseItem item = (BaseItem) result;
		if (null != item) {
			callback.success(result);
		} else {
			RelationDao.getInstance().requestPublicAccountInfo(targetId,
					callback);
		}
	}
}
