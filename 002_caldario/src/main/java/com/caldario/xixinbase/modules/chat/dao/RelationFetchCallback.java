/*
 * Forwards any non-null result to the wrapped callback. A null result falls back to
 * RelationDao.requestClassMembers for targetId, which then answers that same callback directly.
 */
package com.caldario.xixinbase.modules.chat.dao;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.async.RelationDao;

final class RelationFetchCallback extends ResultCallback {

	final ResultCallback callback;
	final int targetId;

	RelationFetchCallback(ResultCallback callback, int targetId) {
		this.callback = callback;
		this.targetId = targetId;
	}

	@Override
	public void success(Object result) {
		if (null != result) {
			callback.success(result);
		} else {
			RelationDao.getInstance().requestClassMembers(targetId, callback);
		}
	}
}
