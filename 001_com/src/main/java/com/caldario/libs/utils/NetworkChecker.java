package com.caldario.libs.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network; setContext is called once by the Application.
 */
public class NetworkChecker {
	private static Context context;

	public static void setContext(Context context) {
		NetworkChecker.context = context;
	}

	public static ConnectivityManager getConnectivityManager() {
		ConnectivityManager connectMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return connectMgr;
	}

	public static boolean isNetworkConnected() {
		NetworkInfo activeNetworkInfo = getConnectivityManager()
				.getActiveNetworkInfo();
		return activeNetworkInfo != null
				&& activeNetworkInfo.isConnected();
	}

	public static boolean isNetworkAvailable() {
		return isNetworkConnected();
	}

	public static boolean isConnected() {
		return isNetworkConnected();
	}
}
