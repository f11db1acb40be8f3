/*
 * Reads one public account by publicId from RelationDB on the running thread. It then posts it
 * through the dao's handler, where PublicAccountInfoResult hands it to the callback on that
 * handler's thread.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

class QueryPublicAccountInfoTask implements Runnable {
   final RelationDao dao;
   final long publicId;
   final ResultCallback callback;

   QueryPublicAccountInfoTask(RelationDao dao, long publicId, ResultCallback callback) {
      this.dao = dao;
      this.publicId = publicId;
      this.callback = callback;
   }

   @Override
   public void run() {
      PublicAccountInfo result = RelationDB.getInstance().queryPublicAccountInfoByPublicId(this.publicId);
      this.dao.handler.post(new PublicAccountInfoResult(this, result));
   }
}
