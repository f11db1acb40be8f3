/*
 * Reads the groups that match an int array of types, loads their members when includeMembers is
 * set, and posts the list through the dao's handler for QueryGroupsByTypesResult to deliver.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;
import com.caldario.xixinbase.modules.relation.db.RelationDB;

import java.util.List;

class QueryGroupsByTypesTask implements Runnable {
   final RelationDao dao;
   final int[] types;
   final boolean includeMembers;
   final ResultCallback callback;

   QueryGroupsByTypesTask(RelationDao dao, int[] types, boolean includeMembers, ResultCallback callback) {
      this.dao = dao;
      this.types = types;
      this.includeMembers = includeMembers;
      this.callback = callback;
   }

   @Override
   public void run() {
      List<GroupInfo> dataList = RelationDB.getInstance().queryGroupsByTypes(this.types);
      // Member loading happens before the post and on this task's thread, so the callback receives
      // the list only after setMembers has run.
      if(this.includeMembers) {
         RelationDB.getInstance().setMembers(dataList);
      }

      this.dao.handler.post(new QueryGroupsByTypesResult(this, dataList));
   }
}
