package com.caldario.msgcloud.task;

/**
 * Stand-in for the message-cloud client library's download task: fetches the file at url (the
 * "type|path" address an upload returned) from the chat server into savePath.
 */
public class CloudDownloadTask {
    private final String url;
    private final int termType;
    private final int fileType;
    private final int userId;
    private final int businessType;
    private final String savePath;
    private final String app;
    private final CloudTaskCallback callback;
    private int width;
    private int height;
    private Object tag;
    private volatile boolean cancelled;

    public CloudDownloadTask(String url, int termType, int fileType, int userId, int friendId,
            int businessType, String savePath, String app, CloudTaskCallback callback) {
        this.url = url;
        this.termType = termType;
        this.fileType = fileType;
        this.userId = userId;
        this.businessType = businessType;
        this.savePath = savePath;
        this.app = app;
        this.callback = callback;
    }

    public void setImageSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public String getSavePath() {
        return savePath;
    }

    public CloudTaskCallback getCallback() {
        return callback;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
