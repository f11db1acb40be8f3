/*
 * Runs on the manager's handler thread and hands the finished group list to the listener's
 * onDefault.
 */
package com.caldario.zuoyelib.data;

import java.util.List;

/**
 * 班级列表加载成功
 * 
 */
class GroupLoadSuccess implements Runnable {
	
	final GroupLoadTask task;
	final List groups;

	GroupLoadSuccess(GroupLoadTask task, List groups) {
		this.task = task;
		this.groups = groups;
	}

	@Override
	public void run() {
		task.listener.onDefault(groups);
	}

}
