/*
 * Android service that keeps the list of running records and starts tasks. Each start intent may
 * carry a new task and a run-all flag. A new task is stored first so that it gets a database id,
 * then run. The flag reloads and runs every unfinished stored record. runTask skips records
 * already in the list and deletes records started more than five times. Otherwise it counts the
 * attempt, marks the record running and hands the task a callback that takes the record off the
 * list when the task ends.
 */
package com.caldario.zuoyelib.utils.taskmanager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.caldario.libs.utils.Logger;
import com.caldario.zuoyelib.utils.taskmanager.database.TaskDao;
import com.caldario.zuoyelib.utils.taskmanager.model.TaskRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// 必须在AndroidManifest中注册
public class TaskService extends Service {
	List<TaskRecord> tasks = new ArrayList<TaskRecord>();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	    System.out.println("onCreate");
	}

	// 新任务等加入
	@Override
	public void onStart(Intent intent, int startId) {
	    System.out.println("onStart");
		super.onStart(intent, startId);
		
		// 把新任务加入数据库
		if (intent != null) {
			Serializable taskInfo = intent.getSerializableExtra("task");
			if (taskInfo != null) {
				Task task = (Task) taskInfo;
				TaskRecord tr = new TaskRecord(task);
				// The id from the insert is set before running because list matching, updates and
				// deletion all go by id.
				long id = TaskDao.insertTask(tr);
				tr.setId(id);
				runTask(tr);
			}
			
			// 检查是否要开始所有任务
			boolean runAllUncompleted = intent.getBooleanExtra("startall", false);
			if (runAllUncompleted) {
				runAllTasks();
			}
		}
	}
	
	// 开启所有未完成的任务
	final synchronized void runAllTasks() {
		List<TaskRecord> runs = TaskDao.queryUnfinishedTasks();
		Logger.d(TaskManager.TAG, "执行所有任务 size=" + runs.size());
		for (int i = 0; i < runs.size(); i++) {
			runTask(runs.get(i));
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	    System.out.println("onDestroy");
	}

	/**
	 * 开始一个新的任务
	 */
	private void runTask(TaskRecord rr) {
		synchronized (tasks) {
			// contains uses TaskRecord.equals, so a reloaded copy of a record that is already
			// running counts as a duplicate and is not run twice.
			if (rr.getTask() != null && !tasks.contains(rr)) {
				
				// Example: a record with executeCount 5 runs again as attempt 6; at 6 it is
				// deleted instead of run.
				if (rr.getExecuteCount() > 5) {
					TaskDao.deleteTask(rr.getId());
					return;
				} else {
					Logger.d(TaskManager.TAG, "执行新任务");
				}
				rr.setExecuteCount(rr.getExecuteCount() + 1);
				TaskDao.updateStatus(rr.getId(), TaskRecord.STATUS_RUNNING, rr.getExecuteCount());
				

				// The record joins the list before run, so a callback that fires at once still
				// finds and removes it.
				tasks.add(rr);
				rr.getTask().run(new ServiceTaskCallback(this, rr), rr.getExtra());
			} else {
				Logger.d(TaskManager.TAG, "是重复的任务");
			}
		}
	}
}
