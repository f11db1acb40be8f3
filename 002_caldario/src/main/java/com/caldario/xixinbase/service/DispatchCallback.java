/*
 * Abstract hook that routes one SDK call and its reply callback.
 */
package com.caldario.xixinbase.service;

import android.os.Bundle;

import com.caldario.xixin.sdk.XixinCallback;

public abstract class DispatchCallback {

	public abstract void dispatchCall(int code, int type, Bundle bundle, XixinCallback callback);
}
