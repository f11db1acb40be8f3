/*
 * Reads the users of a group that have a given role from RelationDB on the running thread. It then
 * posts them through the dao's handler, where QueryUserInfoResult calls the callback; here groupId
 * is an int, not a long.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import java.util.List;

class QueryUserInfoTask implements Runnable {
   final RelationDao dao;
   final int groupId;
   final int role;
   final ResultCallback callback;

   QueryUserInfoTask(RelationDao dao, int groupId, int role, ResultCallback callback) {
      this.dao = dao;
      this.groupId = groupId;
      this.role = role;
      this.callback = callback;
   }

   @Override
   public void run() {
      List<UserInfo> result = RelationDB.getInstance().queryUserInfo(this.groupId, this.role);
      this.dao.handler.post(new QueryUserInfoResult(this, result));
   }
}
