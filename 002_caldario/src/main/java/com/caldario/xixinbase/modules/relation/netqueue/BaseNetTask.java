/*
 * Base for prioritized network tasks whose result string is both their queue key and their
 * identity. compareTo returns a negative value for the higher priority, so a PriorityBlockingQueue
 * polls the highest priority first. equals compares result strings, which lets NetExecutor find a
 * running task from its result alone.
 */
package com.caldario.xixinbase.modules.relation.netqueue;

public abstract class BaseNetTask implements PrioritizedTask, Comparable {

	String result;

	@Override
	public int compareTo(Object obj) {
		return comparePriority((PrioritizedTask) obj);
	}

	@Override
	public Object getKey() {
		return getResult();
	}

	private int priority;

	public BaseNetTask(int priority) {
		this.priority = priority;
	}

	@Override
	public int getPriority() {
		return priority;
	}

	/**
	 * Example: priority 5 against 3 gives -1, so 5 sorts first. A null argument counts as lower
	 * and gives 1.
	 */
	public int comparePriority(PrioritizedTask prioritizedTask) {
		if (prioritizedTask == null || priority < prioritizedTask.getPriority()) {
			return 1;
		} else if (priority > prioritizedTask.getPriority()) {
			return -1;
		} else {
			return 0;
		}
	}

	/**
	 * Stores toString of the argument, so a null result throws NullPointerException.
	 */
	public void setResult(Object result) {
		this.result = result.toString();
	}

	public String getResult() {
		return result;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		if (!(o instanceof BaseNetTask)) {
			return false;
		}
		BaseNetTask baseNetTask = (BaseNetTask) o;
		boolean result = false;
		try {
			// A null result on either side throws, which is caught here, so tasks with no result
			// are never equal, even to each other.
			result = baseNetTask.getResult().toString().equals(getResult().toString());
		} catch (NullPointerException e) {
		}
		return result;
	}

}
