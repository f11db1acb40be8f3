/*
 * Singleton scheduler for prioritized tasks, keyed by getKey. addTask rejects a task whose key
 * matches one already waiting or running. scheduleNext starts at most one task per call, while
 * fewer than ten are running. onTaskFinished finds the running task whose result string matches,
 * drops it and schedules the next one. When nothing is waiting or running, it logs the time
 * elapsed since the last idle mark stored for the current user, then stores a new mark. Queue,
 * list and counter change only while lockKey is held.
 */
package com.caldario.xixinbase.modules.relation.netqueue;

import com.caldario.libs.utils.Logger;
import com.caldario.libs.utils.StorageUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

public class NetExecutor {
	public static final String TAG = NetExecutor.class.getSimpleName();

	/**
	 * The lock is a string literal, and string literals are interned, so this is the same object
	 * everywhere the same literal appears.
	 */
	private final String lockKey = "executingCount";
	private final int maxConcurrent = 10;
	private PriorityBlockingQueue<PrioritizedTask> taskQueue;
	private List<PrioritizedTask> executingList;
	/**
	 * Kept in step with executingList: incremented when a task starts, decremented when a matching
	 * task finishes.
	 */
	private int executingCount;

	private static volatile NetExecutor instance = null;

	public static NetExecutor getInstance() {
		if (instance == null) {
			synchronized (NetExecutor.class) {
				if (instance == null) {
					instance = new NetExecutor();
				}
			}
		}
		return instance;
	}

	private NetExecutor() {
		taskQueue = new PriorityBlockingQueue<PrioritizedTask>();
		executingList = new ArrayList<PrioritizedTask>();
		Logger.d(TAG, "Create a NetExecutor");
	}

	/**
	 * Scans the waiting queue and then the running list. The caller must hold lockKey so neither
	 * changes during the scan. Entries with a null key never match.
	 */
	private PrioritizedTask findExistingTask(PrioritizedTask task) {
		Object key = task.getKey();
		PrioritizedTask matchedTask = null;
		PrioritizedTask existingTask = null;
		// 查询等待队列
		for (Iterator<PrioritizedTask> iterator = taskQueue.iterator(); iterator.hasNext();) {
			existingTask = iterator.next();
			Object existingKey = existingTask.getKey();
			if (existingKey != null && existingKey.equals(key)) {
				matchedTask = existingTask;
				break;
			}
		}
		if (matchedTask != null) {
			return matchedTask;
		}

		// 查询执行队列
		for (Iterator<PrioritizedTask> iterator = executingList.iterator(); iterator.hasNext();) {
			existingTask = iterator.next();
			Object existingKey = existingTask.getKey();
			if (existingKey != null && existingKey.equals(key)) {
				matchedTask = existingTask;
				break;
			}
		}
		return matchedTask;
	}

	public boolean addTask(PrioritizedTask task) {
		synchronized (lockKey) {
			PrioritizedTask existingTask = findExistingTask(task);
			if (existingTask != null) {
				Logger.w(TAG, "###这个任务已经存在了### " + task.toString());
				return false;
			} else {
				Object key = task.getKey();
				Logger.i(TAG, "[新任务加入队列] " + (key == null ? null : key.toString()));
				taskQueue.add(task);
				Logger.i(TAG, "taskQueue.size = " + taskQueue.size());
				// Starts at most one task; with ten running, the new task waits until
				// onTaskFinished frees a slot.
				scheduleNext();
				return true;
			}
		}
	}

	public void onTaskFinished(String result) {
		synchronized (lockKey) {
			// ArrayList.indexOf calls the probe's equals, which compares its result string with
			// each running task's result. A running task that is not a BaseNetTask, or whose
			// result is unset, never matches.
			NetTaskKey netTaskKey = new NetTaskKey(this);
			netTaskKey.result = result;
			Logger.i(TAG, "任务执行完毕，下一个>>>");
			int index = executingList.indexOf(netTaskKey); // 调用equals

			if (index >= 0) {
				PrioritizedTask task = executingList.get(index);
				executingList.remove(task);
				// Guards against the count going below zero, e.g. after clear reset it to zero
				// while a task was still running.
				if (executingCount > 0) {
					executingCount--;
				}
			}
			// Runs even when no task matched, so a finish report always tries to start the next
			// queued task.
			scheduleNext();
		}
	}

	/**
	 * Takes no lock itself; inside this class it is called only from addTask and onTaskFinished,
	 * which hold lockKey.
	 */
	public void scheduleNext(){
		if (taskQueue.size()>0) {
			if (executingCount < maxConcurrent) {
				PrioritizedTask task = taskQueue.poll();
				if (task != null) {
					// execute runs on the calling thread while lockKey is held, before the task is
					// added to executingList.
					task.execute();
					Object key = task.getKey();
					Logger.d(TAG, "执行任务>>>" + (key == null ? null : key.toString()));
					executingCount++;
					executingList.add(task);
				}
			}
		} else {
			// Idle state. The preference key is the prefix plus the current user id (default 0),
			// so each user keeps a separate last-time mark. When no mark exists, lastTime is 0 and
			// the logged elapsed time equals the current epoch milliseconds.
			if (executingList.size() == 0 && executingCount == 0 && taskQueue.size() == 0) {
				long lastTime = StorageUtils.getLongPref(
						"FLAG_REFRESH_LAST_TIME"
								+ StorageUtils.getIntPref(
										"SHARE_PRE_CURR_LOGIN_USER",
										0), 0L);
				long time = System.currentTimeMillis();
				Logger.w(TAG, "...没有任务了... 耗时" + (time - lastTime) + "毫秒");
				StorageUtils.setLongPref("FLAG_REFRESH_LAST_TIME"
						+ StorageUtils.getIntPref(
								"SHARE_PRE_CURR_LOGIN_USER", 0),
						time);
			} else {
				Logger.w(TAG, "executingList.size = "
						+ executingList.size() + ", executingCount = "
						+ executingCount);
				for (PrioritizedTask prioritizedTask : executingList) {
					Logger.d(TAG, "正在执行的任务： " + prioritizedTask.getKey());
				}
			}
		}
	}

	/**
	 * Only forgets queued and running tasks; it does not stop running ones. Their later
	 * onTaskFinished calls find no match and just schedule the next task.
	 */
	public void clear() {
		synchronized (lockKey) {
			taskQueue.clear();
			executingList.clear();
			executingCount = 0;
		}
	}
}
