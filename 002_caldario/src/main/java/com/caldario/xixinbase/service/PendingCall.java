/*
 * Plain holder for one SDK call's arguments while it waits in a queue.
 */
package com.caldario.xixinbase.service;

import android.os.Bundle;

import com.caldario.xixin.sdk.XixinCallback;

class PendingCall {
	int code;
	int type;
	Bundle bundle;
	XixinCallback callback;
}
