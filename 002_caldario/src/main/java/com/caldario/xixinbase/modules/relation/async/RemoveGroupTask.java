package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/** 刷新家人列表任务 */
class RemoveGroupTask extends BaseNetTask {
  final RelationDao dao;
  final ResultCallback callback;

  RemoveGroupTask(RelationDao dao, int priority, ResultCallback callback) {
    super(priority);
    this.dao = dao;
    this.callback = callback;
  }

  /**
   * No tag is kept here. The caller's callback goes straight to refreshFamilyList, so tag release
   * and failure handling rest with that callback.
   */
  @Override
  public void execute() {
    RelationApi.refreshFamilyList(callback);
  }
}
