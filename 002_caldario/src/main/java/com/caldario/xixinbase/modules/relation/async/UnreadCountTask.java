/*
 * Background query that gets the unread count for the given ids from NotificationDB and passes it
 * to success, boxed as an Integer. With a null callback the query still runs and the result is
 * dropped.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.db.db.NotificationDB;

class UnreadCountTask implements Runnable {
    final ResultCallback callback;
    final NotificationHandler dao;
    final int[] groupIds;

    UnreadCountTask(NotificationHandler handler, int[] ids, ResultCallback cb) {
        this.dao = handler;
        this.groupIds = ids;
        this.callback = cb;
    }

    @Override
    public void run() {
        // An exception from the query leaves run() unreported, and failed() is never called here.
        int count = NotificationDB.getGroupUnreadCountByNcType(this.groupIds);
        if (this.callback != null) {
            this.callback.success(Integer.valueOf(count));
        }
    }
}
