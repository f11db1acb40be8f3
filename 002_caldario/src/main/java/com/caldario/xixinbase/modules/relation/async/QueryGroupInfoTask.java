/*
 * Reads one group's info by type and id from RelationDB on the thread running this task. It then
 * posts a QueryGroupInfoResult through the dao's handler, so the callback runs on that handler's
 * thread rather than here.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

class QueryGroupInfoTask implements Runnable {
   final RelationDao dao;
   final int type;
   final long groupId;
   final ResultCallback callback;

   QueryGroupInfoTask(RelationDao dao, int type, long groupId, ResultCallback callback) {
      this.dao = dao;
      this.type = type;
      this.groupId = groupId;
      this.callback = callback;
   }

   @Override
   public void run() {
      GroupInfo result = RelationDB.getInstance().queryGroupInfo(this.type, this.groupId);
      this.dao.handler.post(new QueryGroupInfoResult(this, result));
   }
}
