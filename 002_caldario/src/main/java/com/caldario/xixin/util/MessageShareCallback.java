/*
 * Receives the result of forwarding an existing message through ChatDao.shareMsgContent and posts
 * a success or failure toast runnable to the activity's UI thread. The failure code and message
 * are ignored.
 */
package com.caldario.xixin.util;

import android.app.Activity;

import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;

final class MessageShareCallback extends ChatDao.ChatMsgCallback {
    final Activity activity;

    MessageShareCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void success(MessageData msg) {
        activity.runOnUiThread(new MessageShareSuccessRunnable(this));
    }

    @Override
    public void failed(final int code, final MessageData msg) {
        activity.runOnUiThread(new MessageShareFailedRunnable(this));
    }
}
