package com.caldario.xixinbase.util;

/**
 * A callback told results as plain values (excuteSelfMethod), e.g. ApkUpdateChecker's: -1 check
 * failed, 1 already the newest version, 2 an update is being fetched. exitApp() is asked when the
 * user refuses a required update: true means the callback closed the app itself.
 */
public abstract class SelfMethodCallback {
	public abstract void excuteSelfMethod(Object... args);

	public boolean exitApp() {
		return false;
	}
}
