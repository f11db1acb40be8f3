/*
 * Maps the add-to-bookcase reply onto the task manager's callback. onDefault reports success,
 * while onEvent and onSelect report failure with the task's current params, flagged true and false
 * respectively.
 */
package com.caldario.zuoyelib.modules.bookstore.manager;

import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.utils.taskmanager.TaskCallback;

/**
 * 添加至书架回调
 * 
 */
class BookcaseCallback extends ItemCallback {
	final AddToBookcaseTask task;
	final TaskCallback context;

	BookcaseCallback(AddToBookcaseTask task, TaskCallback context) {
		this.task = task;
		this.context = context;
	}

	@Override
	public void onDefault(Object obj) {
		context.onSuccess();
	}

	@Override
	public void onEvent(int event, Object obj) {
		context.onFailure(task.params, true);
	}

	@Override
	public void onSelect(Object response) {
		context.onFailure(task.params, false);
	}

}
