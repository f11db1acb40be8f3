/*
 * Posted when the group query throws; calls listener.onSelect(null) on the handler thread.
 */
package com.caldario.zuoyelib.data;

/**
 * 查询失败
 * 
 */
class GroupQueryFailure implements Runnable {
	
	final GroupLoadTask task;

	GroupQueryFailure(GroupLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.listener.onSelect(null);
	}

}
