package com.caldario.msgcloud.callback;

import com.caldario.msgcloud.task.CloudTaskCallback;

/**
 * Stand-in for the message-cloud client library's callback that reports success only.
 */
public abstract class SuccessCallback extends CloudTaskCallback {
    @Override
    public abstract void success(Object result);
}
