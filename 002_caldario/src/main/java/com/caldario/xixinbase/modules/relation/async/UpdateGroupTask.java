package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.api.RelationApi;
import com.caldario.xixinbase.modules.relation.netqueue.BaseNetTask;

/** 异步搜索任务 */
class UpdateGroupTask extends BaseNetTask {
  final RelationDao dao;
  final int ownerId;
  final int groupId;
  final String groupName;
  final int status;
  final int sort;
  final ResultCallback callback;
  final String tag;

  UpdateGroupTask(RelationDao dao, int priority, int ownerId, int groupId, String groupName,
      int status, int sort, ResultCallback callback, String tag) {
    super(priority);
    this.dao = dao;
    this.ownerId = ownerId;
    this.groupId = groupId;
    this.groupName = groupName;
    this.status = status;
    this.sort = sort;
    this.callback = callback;
    this.tag = tag;
  }

  /**
   * All fields go unchanged to searchUsers, and nothing is checked here. UpdateGroupCallback then
   * releases the tag or records the failure.
   */
  @Override
  public void execute() {
    RelationApi.searchSchools(ownerId, groupId, groupName, status, sort,
        new UpdateGroupCallback(this));
  }
}
