package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/** 异步获取群设置任务 */
class FetchPageTask extends BaseNetTask {
  final RelationDao dao;
  final long id;
  final int type;
  final ResultCallback callback;
  final String tag;

  FetchPageTask(RelationDao dao, int priority, long id, int type, ResultCallback callback,
      String tag) {
    super(priority);
    this.dao = dao;
    this.id = id;
    this.type = type;
    this.callback = callback;
    this.tag = tag;
  }

  /**
   * Loads for id and type. On success, FetchPageCallback calls notifyMemberDeleted with the same
   * id and type.
   */
  @Override
  public void execute() {
    RelationApi.removeClassMember(id, type, new FetchPageCallback(this));
  }
}
