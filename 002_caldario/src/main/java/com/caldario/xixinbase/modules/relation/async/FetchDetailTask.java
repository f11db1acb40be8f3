package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/** 异步解散班级任务 */
class FetchDetailTask extends BaseNetTask {
  final RelationDao dao;
  final long id;
  final ResultCallback callback;
  final String tag;

  FetchDetailTask(RelationDao dao, int priority, long id, ResultCallback callback, String tag) {
    super(priority);
    this.dao = dao;
    this.id = id;
    this.callback = callback;
    this.tag = tag;
  }

  /**
   * Dissolves class id. On success, FetchDetailCallback also calls notifyWholeGroupDeleted
   * for this id.
   */
  @Override
  public void execute() {
    RelationApi.destroyClass(id, new FetchDetailCallback(this));
  }
}
