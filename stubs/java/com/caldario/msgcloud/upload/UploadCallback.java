package com.caldario.msgcloud.upload;

/**
 * Stand-in for the message-cloud client library's upload callback: success gets the server's
 * reply, the stored path and its file type; the file's address is "type|path".
 */
public abstract class UploadCallback {
    public void success(Object response, String filePath, String type) {
    }

    public void progress(long current, long total, Object response) {
    }

    public void error(int reasonCode, Object response) {
    }
}
