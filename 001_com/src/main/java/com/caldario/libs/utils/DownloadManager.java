/*
 * Queues and performs HTTP downloads keyed by a caller-chosen tag through one shared instance.
 * enqueue wraps URL, headers, save path and listener in a DownloadInfo. addTask either merges it
 * into an existing task with the same tag or creates a DownloadTask, places it in the priority
 * queue, records it by tag and starts the dispatch thread once. downloadTask runs one transfer: a
 * Range request resuming from a temporary file, chunked writes that honor pause and cancel, a copy
 * to the save path, and a message to the main-looper handler for each outcome. handleFailure and
 * shouldRetry decide whether it calls itself again.
 */
package com.caldario.libs.utils;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;

public class DownloadManager {
    /**
     * Private so the only instance comes from getInstance.
     */
    private DownloadManager() {
    }

    static int timeoutSeconds = 60;
    public static int maxConcurrent = 2;

    private static DownloadManager instance;

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Null until addTask creates it on the first new task, which is why pause, resume and
     * detachTask check for null. Keys are tags, so a second enqueue with the same tag merges into
     * the existing task.
     */
    Map<Object, DownloadTask> tasksByTag;
    /**
     * Tasks counted as running when addTask decides a new task's state. Entries leave through
     * removeActive and detachTask.
     */
    List<DownloadTask> activeTasks = new ArrayList<DownloadTask>();
    private List<DownloadTask> pendingTasks = new ArrayList<DownloadTask>();
    /**
     * 按优先级排序的任务队列
     */
    List<DownloadTask> queue;
    /**
     * Guards removals from activeTasks and tasksByTag, the priority scan in findInsertIndex, the
     * size snapshot in addTask and the cancel check in downloadTask.
     */
    Object lock = new Object();
    private Map<String, String> headers;
    /**
     * Pairs pause with the write loop's isPaused check so the flag is read under the same monitor
     * it is set under.
     */
    private Object fileLock = new Object();
    /**
     * Global listeners the handler notifies after each task's own listeners. It is skipped while
     * null.
     */
    List<GlobalDownloadListener> listeners;
    boolean running;

    public void cancel(Object tag) {
        // Detaches the task and also deletes its file at the save path.
        cancelAndDelete(tag, true);
    }

    public static void setMaxConcurrent(int maxConcurrent) {
        // Caps the limit at 5, e.g. 8 becomes 5 and 3 stays 3. Zero and negative values pass
        // through unchanged.
        DownloadManager.maxConcurrent = maxConcurrent > 5 ? 5 : maxConcurrent;
    }

    private DownloadInfo buildTask(String url,
            Map<String, String> headerParams, DownloadListener listener,
            Object tag) {
        DownloadInfo task = new DownloadInfo();
        task.setUrl(url);
        task.setHeaders(headerParams);
        task.setTag(tag);
        // A null listener is simply not added, so a task can be queued with no per-task callbacks.
        if (listener != null) {
            task.getListeners().add(listener);
        }
        return task;
    }

    public int enqueue(String url, Map<String, String> headerParams,
            String filePath, DownloadListener listener, Object tag) {
        // Plain enqueue uses priority 0, which insertTask places after the last priority 0 or 1
        // task.
        return enqueueWithPriority(url, headerParams, filePath, listener, tag,
                0);
    }

    public int enqueueWithPriority(String url,
            Map<String, String> headerParams, String filePath,
            DownloadListener listener, Object tag, int priority) {
        DownloadInfo task = buildTask(url, headerParams, listener, tag);
        task.setSavePath(filePath);
        task.setPriority(priority);
        // Returns addTask's state: 4 or 5 for a new task, or the existing task's state for a
        // duplicate tag.
        return addTask(task);
    }

    Thread dispatchThread;
    /**
     * Bound to the main Looper, whichever thread first calls getInstance; listener callbacks run
     * there.
     */
    Handler handler = new DownloadHandler(this);

    private int findInsertIndex() {
        synchronized (lock) {
            // Returns the index just after the last priority 0 or 1 task, so the new task lands
            // right after it, e.g. [P1, P0a, P0b, P5] becomes [P1, P0a, P0b, new, P5]. With none it
            // returns 0, the head.
            for (int i = queue.size() - 1; i >= 0; i--) {
                int priority = queue.get(i).getPriority();
                if (priority == 0 || priority == 1) {
                    return i + 1;
                }
            }
            return 0;
        }
    }

    private void insertTask(DownloadInfo task,
            DownloadTask downloadTask) {
        // Priority 1 jumps to the head and priority 0 goes after the last 0 or 1. Any other
        // priority is appended, e.g. [P1a, P0, P3] plus a new P1 gives [P1new, P1a, P0, P3], and
        // plus a P2 gives [P1a, P0, P3, P2].
        if (task.getPriority() == 1) {
            queue.add(0, downloadTask);
        } else if (task.getPriority() == 0) {
            int index = findInsertIndex();
            queue.add(index, downloadTask);
        } else {
            queue.add(downloadTask);
        }
    }

    public int addTask(DownloadInfo task) {
        int state = 4;
        // A duplicate tag reuses the existing task: its listener list gains the new listeners, and
        // no second download is created.
        if (tasksByTag != null && tasksByTag.containsKey(task.getTag())) {
            DownloadTask tmpTask = tasksByTag.get(task.getTag());
            if (task.getListeners() != null) {
                tmpTask.getInfo().getListeners().addAll(task.getListeners());
            }
            // Re-prioritizing happens only while the task still waits in the queue; once it has
            // left the queue the new priority is ignored.
            if (task.getPriority() != tmpTask.getPriority() && queue.contains(tmpTask)) {
                tmpTask.setPriority(task.getPriority());
                queue.remove(tmpTask);
                insertTask(task, tmpTask);
            }
            state = tmpTask.state;
        } else {
            DownloadTask downloadTask = new DownloadTask(this);
            downloadTask.setInfo(task);
            downloadTask.setPriority(task.getPriority());
            if (tasksByTag == null) {
                tasksByTag = new HashMap<Object, DownloadTask>();
            }
            if (queue == null) {
                queue = new ArrayList<DownloadTask>();
            }
            downloadTask.setTag(task.getTag());
            insertTask(task, downloadTask);
            Logger.d("download", "添加新任务");
            tasksByTag.put(downloadTask.getTag(), downloadTask);
            // Only the first new task starts the dispatch thread; later tasks reuse it.
            if (dispatchThread == null) {
                dispatchThread = new DownloadThread(this);
                dispatchThread.start();
            }
            int activeCount;
            int pendingCount;
            // The pending count already includes the task just inserted, e.g. with maxConcurrent
            // 2, one active task and two queued, 1 + 2 = 3 > 2 gives state 5.
            synchronized (lock) {
                activeCount = activeTasks.size();
                pendingCount = queue.size();
            }
            if ((activeCount + pendingCount) > maxConcurrent) {
                downloadTask.state = 5;
                state = 5;
            } else {
                downloadTask.state = 4;
            }
        }
        return state;
    }

    private void removeTask(DownloadTask task) {
        synchronized (lock) {
            // Only the tag mapping goes away; the queue and active list are updated separately
            // through removeActive or detachTask.
            tasksByTag.remove(task.getTag());
            Logger.d("download", "remove:" + task);
        }
    }

    /**
     * Runs one transfer for task synchronously on the calling thread. It blocks on network reads,
     * on a 10-second sleep when offline, and on task.wait() while paused. It may recurse for a
     * retry, and ends with task.release() under lock.
     */
    void downloadTask(DownloadTask task) {
        boolean retry = false;
        DownloadInfo downloadInfo = task.getInfo();
        if (downloadInfo != null) {
            File tmpFile = new File(downloadInfo.getSavePath());
            // An existing file at the save path counts as done: FINISH is sent and no request is
            // made.
            if (tmpFile.exists()) {
                // 文件已经存在
                Message msg = handler.obtainMessage(DownloadHandler.FINISH);
                msg.obj = downloadInfo;
                msg.sendToTarget();
                removeTask(task);
                removeActive(task);
                return;
            }

            if (!NetworkChecker.isNetworkConnected()) {
                // 无网络连接
                Logger.error("download", "下载出错:无网络连接");
                // Failure code 0. The sleep follows whatever handleFailure decided, so a retry
                // starts about ten seconds later.
                retry = handleFailure(task, downloadInfo, 0);
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                boolean isCancel = false;
                // The cancel flag is read under lock. A cancelled task skips the request and goes
                // straight to the retry check below with retry false.
                synchronized (lock) {
                    isCancel = downloadInfo.isCancelled();
                }
                if (!isCancel) {
                    GetMethod requestThread = null;
                    try {
                        requestThread = RequestFactory.createGetRequest(null, downloadInfo.getUrl(), downloadInfo.getHeaders());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        // Failure code 1; requestThread stays null, so the transfer block below is
                        // skipped.
                        retry = handleFailure(task, downloadInfo, 1);
                    }
                    if (requestThread != null) {
                        task.setRequest(requestThread);
                        HttpClient client = new HttpClient();
                        // Resumes after the bytes already in the temporary file, e.g. 4096 saved
                        // bytes sends "bytes=4096-". A missing file gives "bytes=0-".
                        long offset = fileLength(downloadInfo.getTempPath());
                        requestThread.setRequestHeader("Range", "bytes=" + offset + "-");
                        // The 6000 ms connection timeout applies to each attempt, including
                        // retries.
                        client.setConnectionTimeout(6000);
                        File file = null;
                        RandomAccessFile raf = null;
                        try {
                            client.executeMethod(requestThread);
                            downloadInfo.markStarted();
                            int statusCode = requestThread.getStatusCode();
                            if (statusCode == 206 || statusCode == 200) {
                                // A 200 carries the whole body, so writing starts over at 0.
                                if (statusCode == 200) {
                                    offset = 0;
                                }
                                // For a 206 the body holds only the rest, e.g. 4096 saved plus
                                // 6000 remaining gives 10096. For a 200 the offset is 0, so the
                                // total equals the content length.
                                long totalLength = requestThread.getResponseContentLength() + offset;
                                InputStream is = requestThread.getResponseBodyAsStream();
                                // Starts as COMPLETE; a pause or cancel inside the loop overrides
                                // it.
                                int status = DownloadHandler.COMPLETE;
                                if (downloadInfo.getTempPath() != null) {
                                    file = new File(downloadInfo.getTempPath());
                                    // Mode "rwd" writes each change to the file's content
                                    // synchronously to the storage device.
                                    raf = new RandomAccessFile(file, "rwd");
                                    downloadInfo.setTotalSize(totalLength);
                                    Message msg = handler.obtainMessage(DownloadHandler.OFFSET);
                                    msg.obj = downloadInfo;
                                    msg.sendToTarget();
                                    // Appends after the bytes already saved, or starts at 0 for a
                                    // 200.
                                    raf.seek(offset);
                                    int readCount;
                                    byte[] buffer = new byte[2048];
                                    // Reads in chunks of up to 2048 bytes, updating the downloaded
                                    // size after each write. Pause and cancel are checked only
                                    // between chunks.
                                    while ((readCount = is.read(buffer)) > 0) {
                                        raf.write(buffer, 0, readCount);
                                        offset += readCount;
                                        downloadInfo.setDownloadedSize(offset);
                                        boolean isPause = false;
                                        synchronized (fileLock) {
                                            isPause = task.isPaused();
                                        }
                                        if (isPause) {
                                            // 暂停
                                            downloadInfo.markPaused();
                                            status = DownloadHandler.PAUSE;
                                            // Sends PAUSE, then blocks this thread on the task's
                                            // monitor until it is notified. Reading continues from
                                            // the same open stream afterwards.
                                            synchronized (task) {
                                                Message pauseMsg = handler
                                                        .obtainMessage(DownloadHandler.PAUSE);
                                                pauseMsg.obj = downloadInfo;
                                                pauseMsg.sendToTarget();
                                                task.wait();
                                            }
                                        }
                                        // Checked after every chunk, including right after a
                                        // paused task wakes, so a cancel during pause ends the
                                        // loop at once.
                                        if (task.isCancelled()) {
                                            // 取消
                                            downloadInfo.markCancelled();
                                            status = DownloadHandler.CANCEL;
                                            break;
                                        }
                                    }
                                    // Reaching the expected length marks the download complete;
                                    // a stream ending short of it is a failure.
                                    if (offset == totalLength) {
                                        status = DownloadHandler.COMPLETE;
                                    } else if (status == DownloadHandler.COMPLETE
                                            && offset < totalLength) {
                                        throw new IOException("stream ended early");
                                    }
                                    // Only completion copies the temporary file to the save path
                                    // and deletes it. A pause or cancel aborts the request and
                                    // leaves the partial temporary file for the next Range
                                    // request.
                                    if (status == DownloadHandler.COMPLETE) {
                                        FileUtils.copyFile(downloadInfo.getTempPath(),
                                                downloadInfo.getSavePath());
                                        file = new File(downloadInfo.getTempPath());
                                        file.delete();
                                        is.close();
                                    } else {
                                        requestThread.abort();
                                    }
                                    // Sends the final status. The handler has no case for PAUSE or
                                    // CANCEL, so those reach no listener.
                                    Message msg1 = handler
                                            .obtainMessage(status);
                                    msg1.obj = downloadInfo;
                                    msg1.sendToTarget();
                                }
                                // A paused ending keeps the task in the tag map and active list,
                                // so resume and later lookups still find it.
                                if (status == DownloadHandler.CANCEL
                                        || status == DownloadHandler.COMPLETE) {
                                    removeTask(task);
                                    removeActive(task);
                                }
                            } else if (statusCode == 416) {
                                // 文件已经下载完毕
                                Message msg = handler.obtainMessage(DownloadHandler.FINISH);
                                downloadInfo.setTotalSize(offset);
                                downloadInfo.setDownloadedSize(offset);
                                FileUtils.copyFile(downloadInfo.getTempPath(),
                                        downloadInfo.getSavePath());
                                new File(downloadInfo.getTempPath()).delete();
                                msg.obj = downloadInfo;
                                msg.sendToTarget();
                                removeTask(task);
                                removeActive(task);
                            } else {
                                Logger.error("download", "tag:" + downloadInfo.getTag()
                                        + "     下载出错        请求地址:" + downloadInfo.getUrl()
                                        + "    请求返回码:" + statusCode);
                                // Failure code 2 for any other status, e.g. 404 or 500.
                                retry = handleFailure(task, downloadInfo, 2);
                            }
                        } catch (Exception e) {
                            Logger.error("download", "tag:" + downloadInfo.getTag()
                                    + "     下载捕获异常 :" + e.getMessage() + "     url:"
                                    + task.getInfo().getUrl());
                            // Exceptions, including the early-end IOException above, also use code
                            // 2, and any file at the save path is deleted.
                            retry = handleFailure(task, downloadInfo, 2);
                            FileUtils.deleteFileByPath(downloadInfo.getSavePath());
                            e.printStackTrace();
                        } finally {
                            // The connection and file are closed on every path, including pause,
                            // cancel and exceptions.
                            if (requestThread != null) {
                                requestThread.releaseConnection();
                            }
                            if (raf != null) {
                                try {
                                    raf.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }

        Logger.error("download", "tag:" + downloadInfo.getTag() + "      count:"
                + task.getRequestCount() + "     任务结束:" + retry + ";" + "thread" + task.stopped);
        // 在出错的情况下，会重复
        if (retry) {
            downloadTask(task);
            task.reset();
        }
        synchronized (lock) {
            // task.release runs under lock after every attempt, including each nested retry.
            task.release();
        }
    }

    /**
     * When no retry is allowed, sends ERROR with errorCode in arg1, stops the task and drops its
     * tag. It returns whether the caller should try again.
     */
    private boolean handleFailure(DownloadTask task, DownloadInfo info,
            int errorCode) {
        boolean retry = shouldRetry(task);
        if (!retry) {
            Message errorMsg = handler.obtainMessage(DownloadHandler.ERROR);
            errorMsg.obj = info;
            errorMsg.arg1 = errorCode;
            errorMsg.sendToTarget();
            task.stop();
            removeTask(task);
        }
        return retry;
    }

    /**
     * Removes task from the running list under lock; removing a task that is not there has no
     * effect.
     */
    final void removeActive(DownloadTask task) {
        synchronized (lock) {
            activeTasks.remove(task);
        }
    }

    /**
     * Example: count 0 allows a retry and becomes 1, count 1 allows one and becomes 2, and count 2
     * refuses and drops the task from the active list and tag map. A stopped task is refused
     * without raising the count.
     */
    private boolean shouldRetry(DownloadTask task) {
        Logger.error("download", "requestCount:" + task.getRequestCount() + "   stop:"
                + task.stopped);
        boolean canRetry = task.getRequestCount() < 2;
        boolean retry = canRetry;
        if (canRetry && !task.stopped) {
            task.addRequestCount();
        } else {
            retry = false;
        }
        if (!canRetry) {
            removeActive(task);
            removeTask(task);
        }
        return retry;
    }

    /**
     * Returns 0 for a missing path or a directory, which makes the request ask for the whole file.
     */
    private long fileLength(String path) {
        File file = new File(path);
        if (file.exists() && !file.isDirectory()) {
            return file.length();
        }
        return 0;
    }

    /** Holds the download of tag after its current chunk; resume goes on from there. */
    public void pause(Object tag) {
        // An unknown tag, or no tasks yet, makes pause a no-op.
        DownloadTask task = tasksByTag == null ? null : tasksByTag.get(tag);
        if (task != null) {
            synchronized (fileLock) {
                task.pause();
            }
        }
    }

    public void resume(Object tag) {
        // An unknown tag, or no tasks yet, makes resume a no-op.
        DownloadTask task = tasksByTag == null ? null : tasksByTag.get(tag);
        if (task != null) {
            task.resume();
        }
    }

    /**
     * Stops the task and removes it from the active list and tag map under lock, but not from
     * queue. It returns the task, or null for an unknown tag.
     */
    public DownloadTask detachTask(Object tag) {
        DownloadTask existingTask = null;
        if (tasksByTag == null || (existingTask = tasksByTag.get(tag)) == null) {
            return null;
        }
        synchronized (lock) {
            existingTask.stop();
            activeTasks.remove(existingTask);
            tasksByTag.remove(tag);
        }
        return existingTask;
    }

    public void cancelAndDelete(Object tag, boolean deleteFile) {
        DownloadTask task = detachTask(tag);
        // With deleteFile false, or no task for the tag, the task is only detached.
        if (tasksByTag == null || task == null || !deleteFile) {
            return;
        }
        // Deletes only the file at the save path, if present.
        String filePath = task.getInfo().getSavePath();
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
