package com.caldario.xixinbase.util;

import com.caldario.xixinbase.callback.ResultCallback;

/**
 * Hands the reply of the desk authorisation request on as CurrentUserInfoCallback does.
 */
final class DeskAuthCallback extends CurrentUserInfoCallback {
	DeskAuthCallback(ResultCallback callback, Object tag) {
		super(callback);
	}
}
