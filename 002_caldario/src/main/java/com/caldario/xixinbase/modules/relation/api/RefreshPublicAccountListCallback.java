/*
 * Adapts a network-layer ResultCallback for refreshing the public-account list. Both outcomes are
 * routed with the stored refresh event and caller callback through RelationApi, matching the other
 * list callbacks that carry an event.
 */
package com.caldario.xixinbase.modules.relation.api;

import com.caldario.libs.utils.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.RelationEventFactory.RefreshPublicAccountListEvent;

final class RefreshPublicAccountListCallback extends ResultCallback {

	final RefreshPublicAccountListEvent event;
	final com.caldario.xixinbase.callback.ResultCallback callback;

	RefreshPublicAccountListCallback(RefreshPublicAccountListEvent event,
			com.caldario.xixinbase.callback.ResultCallback callback) {
		this.event = event;
		this.callback = callback;
	}

	@Override
	public void error(int errorCode) {
		// error provides no message of its own, so an empty string is posted with the code.
		RelationApi.postFailedEvent(event, callback, errorCode, "");
	}

	@Override
	public void success(Object object, int code, int errorCode, String msg) {
		RelationApi.dispatchResult(event, callback, object, code, errorCode, msg);
	}

}
