/*
 * Reads the users of a group that match a role type and a role array from RelationDB on the
 * running thread. It then posts the list through the dao's handler, where UsersByRoleResult hands
 * it to the callback.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import java.util.List;

class QueryUsersByRoleTask implements Runnable {
   final RelationDao dao;
   final int roleType;
   final long groupId;
   final int[] roles;
   final ResultCallback callback;

   QueryUsersByRoleTask(RelationDao dao, int roleType, long groupId, int[] roles, ResultCallback callback) {
      this.dao = dao;
      this.roleType = roleType;
      this.groupId = groupId;
      this.roles = roles;
      this.callback = callback;
   }

   @Override
   public void run() {
      List<UserInfo> result = RelationDB.getInstance().queryUserInfoByUserRole(this.roleType, this.groupId, this.roles);
      this.dao.handler.post(new UsersByRoleResult(this, result));
   }
}
