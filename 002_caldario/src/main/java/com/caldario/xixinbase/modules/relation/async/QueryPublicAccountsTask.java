/*
 * Reads the stored public accounts of one account type from RelationDB on the running thread and
 * posts the list through the dao's handler, so QueryPublicAccountsResult calls the callback on
 * that handler's thread.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import java.util.List;

class QueryPublicAccountsTask implements Runnable {
   final RelationDao dao;
   final int accountType;
   final ResultCallback callback;

   QueryPublicAccountsTask(RelationDao dao, int accountType, ResultCallback callback) {
      this.dao = dao;
      this.accountType = accountType;
      this.callback = callback;
   }

   @Override
   public void run() {
      List<PublicAccountInfo> result = RelationDB.getInstance().queryPublicAccounts(this.accountType);
      this.dao.handler.post(new QueryPublicAccountsResult(this, result));
   }
}
