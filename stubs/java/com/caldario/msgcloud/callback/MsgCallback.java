package com.caldario.msgcloud.callback;

import com.caldario.msgcloud.response.bean.MsgResponse;
import com.caldario.msgcloud.task.CloudTaskCallback;

/**
 * Stand-in for the message-cloud client library's send callback: success with the server's
 * reply and its timestamp (seconds), or failed with a reason code.
 */
public abstract class MsgCallback extends CloudTaskCallback {
    public void success(MsgResponse msgResponse, long timestamp) {
    }

    public void failed(int reasonCode, MsgResponse msgResponse, long timestamp) {
    }
}
