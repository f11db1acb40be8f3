/*
 * Hands the relationship value found by QueryFamilyRelationTask to that task's listener as a boxed
 * Integer when run.
 */
package com.caldario.xixinbase.modules.relation.async;

class QueryFamilyRelationReply implements Runnable {
  QueryFamilyRelationReply(QueryFamilyRelationTask task, int relationship) {
    this.task = task;
    this.relation = relationship;
  }

  @Override
  public void run() {
    this.task.listener.success(Integer.valueOf(this.relation));
  }

  final int relation;
  final QueryFamilyRelationTask task;
}
