package com.caldario.msgcloud.callback;

import com.caldario.msgcloud.task.CloudTaskCallback;

/**
 * Stand-in for the message-cloud client library's download callback; it can carry the view
 * that shows the download.
 */
public abstract class DownloadCallback extends CloudTaskCallback {
    private Object view;

    public void setView(Object view) {
        this.view = view;
    }

    public Object getView() {
        return view;
    }
}
