package com.caldario.msgcloud.task;

/**
 * Stand-in for the message-cloud client library's task callback: success gets the saved file
 * path (download) or the server reply, error a reason code.
 */
public abstract class CloudTaskCallback {
    public void success(Object result) {
    }

    public void error(int reasonCode, Object result) {
    }

    public void progress(long current, long total, Object result) {
    }
}
