package com.caldario.msgcloud.upload;

/**
 * Stand-in for the message-cloud client library's upload request: the local file at path goes to
 * the chat server, which stores it and answers with its path.
 */
public class UploadRequest {
    public final int sendId;
    public final int userId;
    public final String path;
    public final int termType;
    public int fileType;
    public final int appId;
    public final String app;
    public int mediaType;
    private final UploadCallback callback;

    public UploadRequest(int sendId, int userId, String path, int termType, int fileType,
            int appId, int appId2, String app, UploadCallback callback) {
        this.sendId = sendId;
        this.userId = userId;
        this.path = path;
        this.termType = termType;
        this.fileType = fileType;
        this.appId = appId;
        this.app = app;
        this.callback = callback;
    }

    public String getPath() {
        return path;
    }

    public void success(Object response, String filePath, String type) {
        if (callback != null) callback.success(response, filePath, type);
    }

    public void error(int reasonCode, Object response) {
        if (callback != null) callback.error(reasonCode, response);
    }
}
