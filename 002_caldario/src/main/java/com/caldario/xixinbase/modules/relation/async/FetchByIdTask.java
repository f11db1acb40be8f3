package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/** 异步获取班级信息任务 */
class FetchByIdTask extends BaseNetTask {
  final RelationDao dao;
  final long id;
  final ResultCallback callback;
  final String tag;

  FetchByIdTask(RelationDao dao, int priority, long id, ResultCallback callback, String tag) {
    super(priority);
    this.dao = dao;
    this.id = id;
    this.callback = callback;
    this.tag = tag;
  }

  /**
   * Loads class info for id. FetchByIdCallback passes the result through unchanged and settles the
   * tag.
   */
  @Override
  public void execute() {
    RelationApi.loadMyClassRole(id, new FetchByIdCallback(this));
  }
}
