package com.caldario.xixinbase.util;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Runs background work on a small pool; waiting tasks start highest priority first, in order of
 * submission within one priority. Database work gets its own single thread so writes keep
 * their order.
 */
public class TaskExecutor {
	private static TaskExecutor instance;

	private final AtomicLong sequence = new AtomicLong();
	private ThreadPoolExecutor pool;
	private ThreadPoolExecutor dbPool;

	private TaskExecutor() {
		pool = newPool(5);
		dbPool = newPool(1);
	}

	private static ThreadPoolExecutor newPool(int size) {
		return new ThreadPoolExecutor(size, size, 30L, TimeUnit.SECONDS,
				new PriorityBlockingQueue<Runnable>());
	}

	public static synchronized TaskExecutor getInstance() {
		if (instance == null)
			instance = new TaskExecutor();
		return instance;
	}

	public synchronized void execute(Runnable runnable, int priority) {
		pool.execute(new Task(runnable, priority, sequence.incrementAndGet()));
	}

	public void executeTask(Runnable runnable, int priority) {
		execute(runnable, priority);
	}

	public void executeFileTask(Runnable runnable, int priority) {
		execute(runnable, priority);
	}

	public void executeOther(Runnable runnable, int priority) {
		execute(runnable, priority);
	}

	public void executeOtherThread(Runnable runnable, int priority) {
		execute(runnable, priority);
	}

	public void submit(Runnable runnable, int priority) {
		execute(runnable, priority);
	}

	public void post(Runnable runnable, int priority) {
		execute(runnable, priority);
	}

	public void postDelayed(Runnable runnable, int priority) {
		execute(runnable, priority);
	}

	public synchronized void executeDb(Runnable runnable, int priority) {
		dbPool.execute(new Task(runnable, priority, sequence.incrementAndGet()));
	}

	public void executeDbTask(Runnable runnable, int priority) {
		executeDb(runnable, priority);
	}

	public void executeDBThread(Runnable runnable, int priority) {
		executeDb(runnable, priority);
	}

	/** Drops the waiting tasks and starts fresh pools; running tasks finish. */
	public synchronized void cancelAll() {
		pool.shutdownNow();
		dbPool.shutdownNow();
		pool = newPool(5);
		dbPool = newPool(1);
	}

	private static final class Task implements Runnable, Comparable<Task> {
		final Runnable runnable;
		final int priority;
		final long order;

		Task(Runnable runnable, int priority, long order) {
			this.runnable = runnable;
			this.priority = priority;
			this.order = order;
		}

		@Override
		public void run() {
			runnable.run();
		}

		@Override
		public int compareTo(Task other) {
			if (priority != other.priority)
				return priority > other.priority ? -1 : 1;
			return order < other.order ? -1 : (order == other.order ? 0 : 1);
		}
	}
}
