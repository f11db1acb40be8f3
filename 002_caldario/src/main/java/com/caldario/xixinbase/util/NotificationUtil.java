package com.caldario.xixinbase.util;

import com.caldario.xixinbase.callback.UnReadCounter;

/**
 * Told when a new notice was stored: the unread badges refresh.
 */
public class NotificationUtil {
	public static void notifyChanged() {
		UnReadCounter.updateAll();
	}
}
