/*
 * Holds every argument of a pending share until the confirm button of
 * ShareHelper.showShareConfirmDialog is pressed. It then replays them into ShareHelper.doShare,
 * which sends the content and finishes the activity.
 */
package com.caldario.xixin.util;

import android.app.Activity;
import android.content.DialogInterface;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.modules.chat.bean.base.MessageDataBase;

import java.util.List;

final class ShareConfirmClickListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final List contacts;
    final UserInfo user;
    final int toComponent;
    final int msgType;
    final String content;
    final MessageDataBase messageInfo;
    final long duration;
    final List contentTypeInfos;
    final boolean isClose;

    /**
     * The msgType argument is kept in toComponent and type is kept in msgType. onClick passes them
     * to doShare in that same order, so doShare's msgType and type receive exactly what the caller
     * supplied.
     */
    ShareConfirmClickListener(Activity activity, List contacts, UserInfo user, int msgType, int type, String content, MessageDataBase messageInfo, long duration, List contentTypeInfos, boolean isClose) {
        this.activity = activity;
        this.contacts = contacts;
        this.user = user;
        this.toComponent = msgType;
        this.msgType = type;
        this.content = content;
        this.messageInfo = messageInfo;
        this.duration = duration;
        this.contentTypeInfos = contentTypeInfos;
        this.isClose = isClose;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShareHelper.doShare(this.activity, this.contacts, this.user, this.toComponent, this.msgType, this.content, this.messageInfo, this.duration, this.contentTypeInfos, this.isClose);
    }
}
