/*
 * Posted when the member query throws; calls listener.onSelect(null) on the handler thread.
 */
package com.caldario.zuoyelib.data;

/**
 * 查询失败
 * 
 */
class UserQueryFailure implements Runnable {
	
	final UserLoadTask task;

	UserQueryFailure(UserLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.listener.onSelect(null);
	}

}
