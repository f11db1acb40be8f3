package com.caldario.xixinbase.modules.relation.async;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.util.ApiActions;
import com.caldario.xixinbase.util.TaskExecutor;

/** 我的家人接口 */
class FamilyFetchCallback extends ResultCallback {
  final RelationDao dao;

  FamilyFetchCallback(RelationDao dao) {
    this.dao = dao;
  }

  @Override
  public void success(Object data) {
    // Saving is handed to the pool so the database writes happen off this callback's thread.
    TaskExecutor.getInstance().execute(new SaveFamilyTask(this, data), 5);
  }

  @Override
  public void failed(int errorType, Object failData) {
    Logger.e("RelationDao", "ACTION_GET_FRIEND_FAMILY_errorType=" + errorType);
    // This is the same tag that SaveFamilyTask cancels on success.
    dao.handleRequestFailure(ApiActions.familyListUrl, errorType);
  }
}
