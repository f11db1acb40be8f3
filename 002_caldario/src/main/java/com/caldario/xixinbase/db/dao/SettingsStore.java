package com.caldario.xixinbase.db.dao;

import android.content.Context;

/**
 * The logged-in user's stored settings, emptied when the user logs out.
 */
public class SettingsStore {
	private static Context context;

	public static void setContext(Context context) {
		SettingsStore.context = context;
	}

	public static void clear() {
		if (context != null)
			context.getSharedPreferences("settings_store", Context.MODE_PRIVATE).edit().clear().apply();
	}
}
