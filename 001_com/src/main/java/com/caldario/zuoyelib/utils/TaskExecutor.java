/*
 * Process-wide set of thread pools whose queued tasks run in priority order. Each submit wraps the
 * runnable in a PriorityRunnable and hands it to one of two pools. The small pool has a fixed
 * three threads; the large pool has ten core threads. Each pool is backed by a
 * PriorityBlockingQueue ordered by PriorityComparator.
 */
package com.caldario.zuoyelib.utils;

import java.util.Comparator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private static TaskExecutor instance;

    private PriorityBlockingQueue smallQueue;
    private PriorityBlockingQueue mediumQueue;
    private PriorityBlockingQueue largeQueue;
    private ThreadPoolExecutor smallPool;
    private ThreadPoolExecutor mediumPool;
    private ThreadPoolExecutor largePool;

    private final int mediumPoolSize = 5;
    private final int smallPoolSize = 3;
    private final int largePoolSize = 10;

    private Comparator<PriorityRunnable> priorityComparator = new PriorityComparator(this);

    private TaskExecutor() {
        smallQueue = new PriorityBlockingQueue(smallPoolSize, priorityComparator);
        mediumQueue = new PriorityBlockingQueue(mediumPoolSize, priorityComparator);
        largeQueue = new PriorityBlockingQueue(smallPoolSize, priorityComparator);

        smallPool = new ThreadPoolExecutor(smallPoolSize, smallPoolSize, 0, TimeUnit.MILLISECONDS, smallQueue);
        mediumPool = new ThreadPoolExecutor(mediumPoolSize, mediumPoolSize, 0, TimeUnit.MILLISECONDS, mediumQueue);
        // PriorityBlockingQueue is unbounded, so a ThreadPoolExecutor never grows past its core
        // size: the large pool stays at ten threads and extra tasks wait in the queue. Priority
        // only orders waiting tasks; a task that finds a free core thread starts at once.
        largePool = new ThreadPoolExecutor(largePoolSize, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, largeQueue);
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void submitSmall(Runnable runnable, int priority) {
        if (!smallPool.isShutdown()) {
            smallPool.execute(new PriorityRunnable(this, priority, runnable));
        }
    }

    public void submitLarge(Runnable runnable, int priority){
        if (!largePool.isShutdown())
            largePool.execute(new PriorityRunnable(this, priority, runnable));
    }
}
