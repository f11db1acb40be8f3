/*
 * Singleton front end that sends new tasks and run-all requests to the service as start intents.
 * It also passes each result on to registered listeners by task name. init must be called with a
 * context first: without one, addTask does nothing, and startAllTasks also needs it.
 */
package com.caldario.zuoyelib.utils.taskmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.caldario.libs.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务管理
 */
public class TaskManager {
	public final static String TAG = "taskManager";
	private Context context;
	private static TaskManager instance;

	public static TaskManager getInstance() {
		if (instance == null) {
			instance = new TaskManager();
		}
		return instance;
	}
	
	private List<TaskListener> listeners = new ArrayList<TaskListener>();

	private TaskManager() {
	}

	public void init(Context context) {
		this.context = context;
	}
	
	/**
	 * 加入一个任务
	 */
	public void addTask(Task task) {
		if (context != null) {
			Logger.d(TAG, "加入新任务！");
			Intent intent = new Intent(context, TaskService.class);
			Bundle b = new Bundle();
			// The task travels inside the intent as a serialized object, so it and everything it
			// references must be Serializable.
			b.putSerializable("task", task);
			intent.putExtras(b);
			context.startService(intent);
		}
	}
	
	/**
	 * 开始所有未完成的任务！
	 */
	public void startAllTasks() {
		Intent intent = new Intent(context, TaskService.class);
		// The service reads this flag and runs every unfinished record again from the database.
		intent.putExtra("startall", true);
		context.startService(intent);
	}

	void notifyListeners(String eventName, boolean success) {
		// A null name matches no listener, so nothing is notified.
		if (eventName != null) {
			if (success) {
				// Looping over a copy lets a listener add or remove listeners from inside its
				// callback without breaking this loop.
				for (TaskListener tl : new ArrayList<TaskListener>(listeners)) {
					if (eventName.equals(tl.getKey())) {
						tl.onSuccess(eventName);
					}
				}
			} else {
				for (TaskListener tl : new ArrayList<TaskListener>(listeners)) {
					if (eventName.equals(tl.getKey())) {
						tl.onFailure(eventName);
					}
				}
			}
		}
	}
	
	/**
	 * 加入任务结果监听
	 */
	public void addListener(TaskListener tl) {
		listeners.add(tl);
	}
	
	/**
	 * 移除结果监听
	 */
	public void removeListener(TaskListener tl) {
		listeners.remove(tl);
	}
	


}
