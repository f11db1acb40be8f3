/*
 * Marks the list's reset as finished when a message whose what equals its resetMessage arrives,
 * setting resetDone and clearing resetting; other messages are ignored.
 */
package com.caldario.zuoyelib.widget.listview;

import android.os.Handler;
import android.os.Message;

class ListViewResetHandler extends Handler {
    final CWListView3 listView;

    ListViewResetHandler(CWListView3 listView) {
        this.listView = listView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == this.listView.resetMessage) {
            this.listView.resetDone = true;
            this.listView.resetting = false;
        }

    }
}
