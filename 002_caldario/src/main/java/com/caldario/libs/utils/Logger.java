package com.caldario.libs.utils;

import android.util.Log;

/**
 * The libraries' log: every call writes to android.util.Log under the given tag while debug
 * logging is on (the Application switches it with setDebug).
 */
public class Logger {
	private static boolean debug = true;

	public static void setDebug(boolean enabled) {
		debug = enabled;
	}

	public static boolean isDebug() {
		return debug;
	}

	private static String text(Object msg) {
		return String.valueOf(msg);
	}

	public static void d(String tag, Object msg) {
		if (debug)
			Log.d(tag, text(msg));
	}

	public static void debug(String tag, Object msg) {
		d(tag, msg);
	}

	public static void logDebug(String tag, Object msg) {
		d(tag, msg);
	}

	public static void trace(String tag, Object msg) {
		if (debug)
			Log.v(tag, text(msg));
	}

	public static void i(String tag, Object msg) {
		if (debug)
			Log.i(tag, text(msg));
	}

	public static void info(String tag, Object msg) {
		i(tag, msg);
	}

	public static void logInfo(String tag, Object msg) {
		i(tag, msg);
	}

	public static void log(String tag, Object msg) {
		i(tag, msg);
	}

	public static void print(String tag, Object msg) {
		i(tag, msg);
	}

	public static void w(String tag, Object msg) {
		if (debug)
			Log.w(tag, text(msg));
	}

	public static void warn(String tag, Object msg) {
		w(tag, msg);
	}

	public static void e(String tag, Object msg) {
		if (debug)
			Log.e(tag, text(msg));
	}

	public static void error(String tag, Object msg) {
		e(tag, msg);
	}

	public static void logError(String tag, Object msg) {
		e(tag, msg);
	}

	public static void logException(String tag, Object msg) {
		e(tag, msg);
	}
}
