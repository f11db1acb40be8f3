/*
 * Runs on the manager's handler thread and hands the member list to the listener's onDefault.
 */
package com.caldario.zuoyelib.data;

import java.util.List;

/**
 * 班级成员加载成功
 * 
 */
class UserLoadSuccess implements Runnable {
	
	final UserLoadTask task;
	final List users;

	UserLoadSuccess(UserLoadTask task, List users) {
		this.task = task;
		this.users = users;
	}

	@Override
	public void run() {
		task.listener.onDefault(users);
	}

}
