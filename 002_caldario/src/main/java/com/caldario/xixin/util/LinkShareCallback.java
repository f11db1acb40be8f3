/*
 * Turns the result of a link share sent through ChatDao into a toast. Both callbacks hand a
 * runnable to runOnUiThread, so the toast is always built on the UI thread, whichever thread
 * reports the result.
 */
package com.caldario.xixin.util;

import android.app.Activity;

import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;

final class LinkShareCallback extends ChatDao.ChatMsgCallback {
    final Activity activity;

    LinkShareCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void success(MessageData msg) {
        activity.runOnUiThread(new LinkShareSuccessRunnable(this));
    }

    @Override
    public void failed(int code, MessageData msg) {
        activity.runOnUiThread(new LinkShareFailedRunnable(this));
    }
}
