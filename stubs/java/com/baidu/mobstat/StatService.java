package com.baidu.mobstat;

import android.content.Context;

/** Stand-in for Baidu's app statistics SDK (can't be had): page visits are counted, nothing is sent. */
public class StatService {
	private static int resumed;

	public static void onResume(Context context) {
		resumed++;
	}

	public static void onPause(Context context) {
		resumed--;
	}
}
