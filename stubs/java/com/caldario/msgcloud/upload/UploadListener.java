package com.caldario.msgcloud.upload;

/**
 * Stand-in for the message-cloud client library's upload listener (interface form of
 * UploadCallback).
 */
public interface UploadListener {
    void success(Object response, String filePath, String type);

    void progress(long current, long total, Object response);

    void error(int reasonCode, Object response);
}
