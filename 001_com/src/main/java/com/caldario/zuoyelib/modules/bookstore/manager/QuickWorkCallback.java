/*
 * Maps the quick-work reply onto the task manager's callback. onDefault reports success, while
 * onEvent and onSelect report failure with the task's current book, flagged true and false.
 */
package com.caldario.zuoyelib.modules.bookstore.manager;

import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.utils.taskmanager.TaskCallback;

/**
 * 添加至快速作业回调
 * 
 */
class QuickWorkCallback extends ItemCallback {

	final AddToQuickWorkTask task;
	final TaskCallback context;

	QuickWorkCallback(AddToQuickWorkTask task, TaskCallback context) {
		this.task = task;
		this.context = context;
	}

	@Override
	public void onSelect(Object response) {
		context.onFailure(task.epaperInfo, false);
	}

	@Override
	public void onEvent(int errorCode, Object message) {
		context.onFailure(task.epaperInfo, true);
	}

	@Override
	public void onDefault(Object object) {
		context.onSuccess();
	}

}
