/*
 * Relays a single-argument success result unchanged to the wrapped callback; other ResultCallback
 * methods keep their inherited behaviour.
 */
package com.caldario.xixinbase.modules.chat.dao;

import com.caldario.xixinbase.callback.ResultCallback;

final class ForwardCallback extends ResultCallback {

	final ResultCallback callback;

	ForwardCallback(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void success(Object result) {
		callback.success(result);
	}
}
