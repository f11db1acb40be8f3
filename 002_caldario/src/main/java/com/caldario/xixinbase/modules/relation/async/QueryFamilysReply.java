/*
 * Passes the list found by QueryFamilysTask to that task's listener, as the same list reference,
 * when run.
 */
package com.caldario.xixinbase.modules.relation.async;

import java.util.List;

class QueryFamilysReply implements Runnable {
  QueryFamilysReply(QueryFamilysTask task, List<Integer> families) {
    this.task = task;
    this.families = families;
  }

  @Override
  public void run() {
    this.task.listener.success(this.families);
  }

  final List<Integer> families;
  final QueryFamilysTask task;
}
