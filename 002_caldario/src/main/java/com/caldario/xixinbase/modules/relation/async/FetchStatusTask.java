package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/** 异步审核班级成员任务 */
class FetchStatusTask extends BaseNetTask {
  final RelationDao dao;
  final long id;
  final int type;
  final int status;
  final String name;
  final ResultCallback callback;
  final String tag;

  FetchStatusTask(RelationDao dao, int priority, long id, int type, int status, String name,
      ResultCallback callback, String tag) {
    super(priority);
    this.dao = dao;
    this.id = id;
    this.type = type;
    this.status = status;
    this.name = name;
    this.callback = callback;
    this.tag = tag;
  }

  /**
   * Forwards id, type, status and name unchanged to auditClassMember. FetchStatusCallback changes
   * no local state; it only notifies the caller and settles the tag.
   */
  @Override
  public void execute() {
    RelationApi.auditClassMember(id, type, status, name, new FetchStatusCallback(this));
  }
}
