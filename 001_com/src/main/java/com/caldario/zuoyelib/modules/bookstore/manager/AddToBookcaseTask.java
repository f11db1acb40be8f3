/*
 * A queued task that asks the bookstore service to add one book package, with its type, to the
 * bookcase. The outcome reaches the task manager's callback through a BookcaseCallback built
 * around this task.
 */
package com.caldario.zuoyelib.modules.bookstore.manager;

import com.caldario.zuoyelib.modules.bookstore.BookstoreApi;
import com.caldario.zuoyelib.utils.taskmanager.Task;
import com.caldario.zuoyelib.utils.taskmanager.TaskCallback;

import java.io.Serializable;

/**
 * 添加至书架
 * 
 */
class AddToBookcaseTask implements Task {
	EpaperTaskParams params;

	public AddToBookcaseTask(EpaperTaskParams params) {
		this.params = params;
	}

	@Override
	public void run(TaskCallback context, Serializable param) {
		if (param != null) {
			// A non-null param replaces the stored params and must be an EpaperTaskParams, or the
			// cast throws ClassCastException; failure callbacks later hand back this replaced
			// value.
			params = (EpaperTaskParams) param;
		}
		// With no params at all, no request is sent and the context callback is never reached.
		if (params != null) {
			BookstoreApi.requestAddBook(params.getEpaperInfo().getAppId(),
					params.getEpaperInfo().getProductId(), params
							.getEpaperInfo().getPackageId(), params.getType(),
					new BookcaseCallback(this, context));
		}
	}

	@Override
	public String getName() {
		return TaskActions.bookcaseAction;
	}
}
