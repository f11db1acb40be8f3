/*
 * Receives the result of a list load on the circle screen. On success it passes the data and the
 * refresh flag to showLoadResult.
 */
package com.caldario.xixin.modules.friendcircle.before;

import android.os.Handler;

import com.caldario.xixinbase.callback.ResultCallback;

class ClassCircleLoadCallback extends ResultCallback {

	final ClassCircleActivity activity;
	final boolean refresh;

	ClassCircleLoadCallback(ClassCircleActivity activity, boolean refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void success(Object obj) {
		activity.showLoadResult(obj, refresh);
	}

	@Override
	public void failed(int code, Object obj) {
		// Failure is handled two seconds later by LoadFailedRunnable, through a Handler bound to
		// the current thread's looper.
		new Handler().postDelayed(new LoadFailedRunnable(this), 2000);
	}
}
