/*
 * Forwards a non-null result to the wrapped callback. On a null result it asks RelationDao to
 * fetch group info for targetId from the server, and hands that request the same callback.
 */
package com.caldario.xixinbase.modules.chat.dao;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.async.RelationDao;

final class RelationRetryCallback extends ResultCallback {

	final ResultCallback callback;

	final int targetId;

	RelationRetryCallback(ResultCallback callback, int targetId) {

		this.callback = callback;

		this.targetId = targetId;
	}

	@Override
	public void success(Object result) {
		if (result != null) {
			callback.success(result);
		} else {
			RelationDao.getInstance().requestGroupInfoFromServer(targetId, callback);
		}
	}
}
