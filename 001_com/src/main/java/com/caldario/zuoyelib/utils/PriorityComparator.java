/*
 * Orders PriorityRunnable tasks in TaskExecutor's queues so that the highest priority is taken
 * first.
 */
package com.caldario.zuoyelib.utils;

import java.util.Comparator;

public class PriorityComparator implements Comparator {

    final TaskExecutor executor;

    public PriorityComparator(TaskExecutor taskExecutor) {
        executor = taskExecutor;
    }

    @Override
    public int compare(Object o1, Object o2) {
        PriorityRunnable r1 = (PriorityRunnable) o1;
        PriorityRunnable r2 = (PriorityRunnable) o2;
        return comparePriority(r1, r2);
    }

    // Higher priority first
    public int comparePriority(PriorityRunnable p1, PriorityRunnable p2) {
        // Example: p1 has priority 2 and p2 has priority 5, giving 3, so p1 sorts after p2.
        return p2.getPriority() - p1.getPriority();
    }

}
