/*
 * Receives the result of a text share from ShareHelper.shareText and posts a success or failure
 * toast runnable to the activity's UI thread. The failure details are not shown.
 */
package com.caldario.xixin.util;

import android.app.Activity;

import com.caldario.xixinbase.modules.chat.bean.MessageData;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;

final class TextShareCallback extends ChatDao.ChatMsgCallback {
    final Activity activity;

    TextShareCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void success(MessageData msg) {
        activity.runOnUiThread(new TextShareSuccessRunnable(this));
    }

    @Override
    public void failed(final int code, final MessageData msg) {
        activity.runOnUiThread(new TextShareFailedRunnable(this));
    }
}
