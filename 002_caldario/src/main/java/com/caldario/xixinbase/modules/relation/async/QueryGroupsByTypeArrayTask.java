/*
 * Looks up groups that match a set of types, given as both a boxed and a primitive array, and
 * optionally attaches their members. It then posts the list through the dao's handler, so the
 * callback runs on that handler's thread.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import java.util.List;

class QueryGroupsByTypeArrayTask implements Runnable {
   final RelationDao dao;
   final Integer[] typeObjects;
   final int[] types;
   final boolean includeMembers;
   final ResultCallback callback;

   QueryGroupsByTypeArrayTask(RelationDao dao, Integer[] typeObjects, int[] types, boolean includeMembers, ResultCallback callback) {
      this.dao = dao;
      this.typeObjects = typeObjects;
      this.types = types;
      this.includeMembers = includeMembers;
      this.callback = callback;
   }

   @Override
   public void run() {
      List<GroupInfo> dataList = RelationDB.getInstance().queryGroupsByTypes(this.typeObjects, this.types);
      // setMembers runs here, before the post, so member loading stays on the thread that runs
      // this task.
      if(this.includeMembers) {
         RelationDB.getInstance().setMembers(dataList);
      }

      this.dao.handler.post(new QueryGroupsByTypeArrayResult(this, dataList));
   }
}
