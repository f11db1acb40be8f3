package com.caldario.xixinbase.util;

import com.caldario.xixinbase.callback.ResultCallback;

/**
 * Hands the reply of its request on as CurrentUserInfoCallback does.
 */
final class AudioShuoShuoCallback extends CurrentUserInfoCallback {
	AudioShuoShuoCallback(ResultCallback callback) {
		super(callback);
	}
}
