/*
 * Abstract router for SDK calls. Subclasses implement dispatchCall, which handles both direct
 * binder calls and replayed queued calls.
 */
package com.caldario.xixinbase.service;

import android.content.Context;
import android.os.Bundle;

import com.caldario.xixin.sdk.XixinCallback;

public abstract class SdkDispatcher {
	private Context context;

	public SdkDispatcher(Context context) {
		this.context = context;
	}

	protected abstract void dispatchCall(int code, int type, Bundle bundle, XixinCallback callback);
}
