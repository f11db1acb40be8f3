package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/** 异步获取群详情任务 */
class FetchGroupTask extends BaseNetTask {
  final RelationDao dao;
  final long classId;
  final ResultCallback callback;
  final String tag;

  FetchGroupTask(RelationDao dao, int priority, long classId, ResultCallback callback, String tag) {
    super(priority);
    this.dao = dao;
    this.classId = classId;
    this.callback = callback;
    this.tag = tag;
  }

  /**
   * Sends loadClassDetail for classId. ClassDetailCallback then either releases the tag or reports
   * the failure under it.
   */
  @Override
  public void execute() {
    RelationApi.loadClassDetail(classId, new ClassDetailCallback(this));
  }
}
