package com.caldario.libs.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class LoadingRotateAnimation {
	private static Context context;

	public static void setContext(Context context) {
		LoadingRotateAnimation.context = context;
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
}
