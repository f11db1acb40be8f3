/*
 * Receives a running task's result and updates the service's in-memory list and the stored record,
 * holding the lock on that list throughout. Success deletes the record, notifies listeners and,
 * once the list is empty, reloads every unfinished record. Failure notifies listeners, optionally
 * raises the failure count, then either deletes the record or saves it as failed with the new
 * extra.
 */
package com.caldario.zuoyelib.utils.taskmanager;

import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.utils.taskmanager.database.TaskDao;
import com.caldario.zuoyelib.utils.taskmanager.model.TaskRecord;

import java.io.Serializable;

class ServiceTaskCallback implements TaskCallback {
	TaskRecord taskRecord;
	TaskService service;
	
	ServiceTaskCallback(TaskService service, TaskRecord taskRecord) {
		this.service = service;
		this.taskRecord = taskRecord;
	}

	@Override
	public void onSuccess() {
		synchronized (service.tasks) {
			Logger.d(TaskManager.TAG, "任务执行成功");
			service.tasks.remove(taskRecord);
			
			// 删除任务
			TaskDao.deleteTask(taskRecord.getId());
			
			// 通知
			TaskManager.getInstance().notifyListeners(taskRecord.getTask().getName(), true);
			
			// 全部执行完了
			if (service.tasks.size() == 0) {
				service.runAllTasks();
			}
		}
	}

	@Override
	public void onFailure(Serializable info, boolean failType) {
		synchronized (service.tasks) {
			Logger.d(TaskManager.TAG, "任务执行失败");
			TaskManager.getInstance().notifyListeners(taskRecord.getTask().getName(), false);
			
			service.tasks.remove(taskRecord);
			
			if (failType) {
				taskRecord.setFailedCount(taskRecord.getFailedCount() + 1);
			}
			
			// 重试3次，如果还失败，直接丢弃不再执行！！
			if (taskRecord.getFailedCount() > 3) {
				TaskDao.deleteTask(taskRecord.getId());
				
			} else {
				// 修改任务状态为失败，以便重试！
				taskRecord.setStatus(TaskRecord.STATUS_FAILED);
				if (info != null) {
					taskRecord.setExtra(info);
				}
				TaskDao.updateTask(taskRecord);
			}
		}
	}
}
