/*
 * Watches message results and acts only for task id 2, moving the work onto the UI thread. Success
 * finishes the activity; failure hides the progress bar and shows the right button.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;

class MobileBroadcastReceiveCallback extends ChatDao.ReceiveMsg {

    final MobileBroadcastActivity activity;

    MobileBroadcastReceiveCallback(MobileBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(MessageData msgData, int taskid) {
        // Other task ids are ignored in both callbacks.
        if (taskid == 2) {
            activity.runOnUiThread(new MobileBroadcastFinishTask(this));
        }
    }

    @Override
    public void faild(MessageData msgData, int taskid, int errorcode) {
        if (taskid == 2) {
            activity.runOnUiThread(new MobileBroadcastShowRightButtonTask(this));
        }
    }
}
