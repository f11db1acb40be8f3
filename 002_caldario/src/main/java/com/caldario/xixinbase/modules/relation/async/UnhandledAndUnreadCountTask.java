package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.db.db.NotificationDB;

/**
 * Sums the unhandled count for type 1 and the unread count for types 3 and 4. A null callback
 * drops the sum.
 */
class UnhandledAndUnreadCountTask implements Runnable {
  final NotificationHandler manager;
  final ResultCallback callback;

  UnhandledAndUnreadCountTask(NotificationHandler manager, ResultCallback callback) {
    this.manager = manager;
    this.callback = callback;
  }

  @Override
  public void run() {
    int count0 = NotificationDB.getGroupUnHandelnCountByNcType(1);
    int count1 = NotificationDB.getGroupUnreadCountByNcType(3, 4);
    int count = count0 + count1;
    if (callback != null) { callback.success(count); }
  }
}
