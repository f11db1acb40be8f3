/*
 * Deferred removal step that drops the app from the adapter's list before any result arrives,
 * starts loadDeskAuth for the desk and app id with a DeleteCallback, then refreshes the adapter.
 */
package com.caldario.xixin.modules.desk.adapter;

import com.caldario.xixinbase.modules.desk.appinfo.AppDeskManager;
import com.caldario.xixinbase.modules.desk.bean.AppInfo;

class DeleteTask implements Runnable {
	
	final InteractiveAdapter adapter;
	final AppInfo app;

	 DeleteTask(InteractiveAdapter adapter, AppInfo app) {
		this.adapter = adapter;
		this.app = app;
	}

	@Override
	public void run() {
		adapter.apps.remove(app);
		AppDeskManager.getInstance().loadDeskAuth(adapter.deskId, app.getAppId(), new DeleteCallback(this));
		adapter.notifyDataSetChanged();
	}
}
