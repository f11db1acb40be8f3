package com.baidu.mapapi;

import android.content.Context;

/** Stand-in for the Baidu map SDK's start (the SDK can't be had): nothing to load. */
public class SDKInitializer {
	private static Context appContext;

	public static void initialize(Context context) {
		appContext = context.getApplicationContext();
	}
}
