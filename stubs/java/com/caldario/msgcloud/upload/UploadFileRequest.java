package com.caldario.msgcloud.upload;

/**
 * Stand-in for the message-cloud client library's file upload request with a listener.
 */
public class UploadFileRequest extends UploadRequest {
    public int businessType;
    private final UploadListener listener;

    public UploadFileRequest(int sendId, int userId, String path, int termType, int fileType,
            int appId, int appId2, String app, UploadListener listener) {
        super(sendId, userId, path, termType, fileType, appId, appId2, app, null);
        this.listener = listener;
    }

    @Override
    public void success(Object response, String filePath, String type) {
        if (listener != null) listener.success(response, filePath, type);
    }

    @Override
    public void error(int reasonCode, Object response) {
        if (listener != null) listener.error(reasonCode, response);
    }
}
