package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

/**
 * Runs alongside NotifySuccessTask with no ordering between them, so the caller may be notified
 * before this write.
 */
class SavePublicAccountTask implements Runnable {
  final FetchMembersCallback parent;
  final Object data;

  SavePublicAccountTask(FetchMembersCallback parent, Object data) {
    this.parent = parent;
    this.data = data;
  }

  @Override
  public void run() {
    RelationDB.getInstance().modifyPublicAccount((PublicAccountInfo) data);
  }
}
