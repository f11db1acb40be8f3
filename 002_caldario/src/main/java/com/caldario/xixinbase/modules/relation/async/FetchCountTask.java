package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/** 异步退出班级任务 */
class FetchCountTask extends BaseNetTask {
  final RelationDao dao;
  final long id;
  final ResultCallback callback;
  final String tag;

  FetchCountTask(RelationDao dao, int priority, long id, ResultCallback callback, String tag) {
    super(priority);
    this.dao = dao;
    this.id = id;
    this.callback = callback;
    this.tag = tag;
  }

  /**
   * Sends quitClass for id. On success, FetchCountCallback calls notifyWholeGroupDeleted for the
   * same id.
   */
  @Override
  public void execute() {
    RelationApi.quitClass(id, new FetchCountCallback(this));
  }
}
