package com.caldario.xixinbase.util;

import com.caldario.xixinbase.callback.ResultCallback;

/**
 * Hands the reply of its request on as CurrentUserInfoCallback does.
 */
final class VideoShuoShuoCallback extends CurrentUserInfoCallback {
	VideoShuoShuoCallback(ResultCallback callback) {
		super(callback);
	}
}
