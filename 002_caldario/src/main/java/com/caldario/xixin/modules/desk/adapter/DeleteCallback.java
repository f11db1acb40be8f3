/*
 * Result handler for the delete that DeleteTask starts: on failure the adapter puts the app back
 * into its list, and on success it logs and schedules an app-info task for the removed app's id
 * and type.
 */
package com.caldario.xixin.modules.desk.adapter;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.desk.appinfo.AppDeskManager;

class DeleteCallback extends ResultCallback{
	
	final DeleteTask task;
	 DeleteCallback(DeleteTask task) {
		this.task = task;
	}

	@Override
	public void failed(int what, Object obj) {
		task.adapter.restoreApp(task.app);
	}

	@Override
	public void success(Object obj) {
		// 移除成功
		Logger.debug("InteractivityAdapter", "删除成功");
		AppDeskManager.getInstance().scheduleAppInfoTask(task.app.getAppId(),
				task.app.getAppType());
	}
}
