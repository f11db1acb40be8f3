/*
 * Handles the friend-list fetch result. On success it hands the raw data to a SaveFriendListTask
 * on the shared TaskExecutor, and that task stores the data and reports to saved. On failure it
 * logs the error and passes it on.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.util.ApiActions;
import com.caldario.xixinbase.util.TaskExecutor;

class FetchFriendFamilyCallback extends ResultCallback {
  FetchFriendFamilyCallback(RelationDao dao, ResultCallback saved) {
    this.dao = dao;
    this.saved = saved;
  }

  @Override
  public void success(Object data) {
    // The listener is not told here. SaveFriendListTask calls saved.success() once the data has
    // been stored.
    TaskExecutor.getInstance().execute(new SaveFriendListTask(this, data), 5);
  }

  @Override
  public void failed(int errorType, Object data) {
    Logger.error("RelationDao", "ACTION_GET_FRIEND_FAMILY_errorType=" + errorType);
    // Besides the log and the bookkeeping for the fixed action tag, only saved hears of it.
    this.dao.handleRequestFailure(ApiActions.friendListUrl, errorType);
    if (this.saved != null)
      this.saved.failed(errorType, data);
  }

  final RelationDao dao;
  final ResultCallback saved;
}
