/*
 * Wraps a task with an integer priority that PriorityComparator reads to order the queue; run
 * delegates to the task and skips a null one.
 */
package com.caldario.zuoyelib.utils;

public class PriorityRunnable implements Runnable {

    final TaskExecutor executor;

    private int priority;
    private Runnable task;

    public PriorityRunnable(TaskExecutor taskExecutor, int priority, Runnable task) {
        executor = taskExecutor;
        this.priority = priority;
        this.task = task;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public void run() {
        if (task != null) {
            task.run();
        }
    }
}
