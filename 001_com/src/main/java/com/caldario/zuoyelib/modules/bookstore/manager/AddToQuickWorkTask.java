/*
 * A queued task that passes the book's app id, product id and product state 1 to
 * EpaperManager.queryEpaperByName. The reply reaches the task manager's callback through a
 * QuickWorkCallback.
 */
package com.caldario.zuoyelib.modules.bookstore.manager;

import com.caldario.zuoyelib.modules.assignwork.bean.EpaperInfo;
import com.caldario.zuoyelib.utils.taskmanager.Task;
import com.caldario.zuoyelib.utils.taskmanager.TaskCallback;

import java.io.Serializable;

/**
 * 添加至快速作业
 * 
 */
class AddToQuickWorkTask implements Task {
	EpaperInfo epaperInfo;

	public AddToQuickWorkTask(EpaperInfo epaper) {
		this.epaperInfo = epaper;
	}

	@Override
	public void run(TaskCallback context, Serializable param) {
		if (param != null) {
			// A non-null param replaces the stored book and must be an EpaperInfo;
			// QuickWorkCallback reads this field when it reports a failure.
			epaperInfo = (EpaperInfo) param;
		}
		if (epaperInfo != null) {
			EpaperManager.getInstance().queryEpaperByName(
					epaperInfo.getAppId(), epaperInfo.getProductId(), 1,
					new QuickWorkCallback(this, context));
		}
	}

	@Override
	public String getName() {
		return TaskActions.quickWorkAction;
	}
}
