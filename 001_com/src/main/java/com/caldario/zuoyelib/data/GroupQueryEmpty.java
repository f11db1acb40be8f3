/*
 * Posted when the group query returns no cursor; calls listener.onSelect(null) on the handler
 * thread.
 */
package com.caldario.zuoyelib.data;

/**
 * 查询结果为空
 * 
 */
class GroupQueryEmpty implements Runnable {
	
	final GroupLoadTask task;

	GroupQueryEmpty(GroupLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.listener.onSelect(null);
	}

}
