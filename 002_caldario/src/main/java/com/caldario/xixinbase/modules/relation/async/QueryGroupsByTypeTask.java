/*
 * Reads all groups of one type from RelationDB and calls the callback directly instead of posting
 * through the dao's handler. Because of that, the callback runs on whatever thread ran this task.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import java.util.List;

class QueryGroupsByTypeTask implements Runnable {
   final RelationDao dao;
   final int type;
   final ResultCallback callback;

   QueryGroupsByTypeTask(RelationDao dao, int type, ResultCallback callback) {
      this.dao = dao;
      this.type = type;
      this.callback = callback;
   }

   @Override
   public void run() {
      List<GroupInfo> dataList = RelationDB.getInstance().queryGroupsByType(this.type);
      this.callback.success(dataList);
   }
}
