/*
 * Second step after AddDiscussionCallback succeeds: when the group's info arrives, it sends the
 * prepared message as a notification into that group through ChatDao. failed is not overridden
 * here.
 */
package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.chat.dao.ChatDao;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

/**
 * 讨论组通知回调
 */
class DiscussionNotificationCallback extends ResultCallback {
    private final AddDiscussionCallback parent;
    private final String message;

    DiscussionNotificationCallback(AddDiscussionCallback p, String msg) {
        this.parent = p;
        this.message = msg;
    }

    @Override
    public void success(Object result) {
        ChatDao.getInstance().sendNotification((GroupInfo) result, message);
    }
}
