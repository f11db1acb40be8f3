package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.db.db.NotificationDB;

/**
 * Counts unhandled notifications for the given types. The callback runs on the executing thread,
 * and a null callback drops the count.
 */
class UnhandledCountTask implements Runnable {
  final NotificationHandler manager;
  final int[] types;
  final ResultCallback callback;

  UnhandledCountTask(NotificationHandler manager, int[] types, ResultCallback callback) {
    this.manager = manager;
    this.types = types;
    this.callback = callback;
  }

  @Override
  public void run() {
    int count = NotificationDB.getGroupUnHandelnCountByNcType(types);
    if (callback != null) { callback.success(count); }
  }
}
