/*
 * Delivers the GroupInfo read by QueryGroupInfoTask to that task's callback, on the thread where
 * the dao's handler runs it.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

class QueryGroupInfoResult implements Runnable {
   final QueryGroupInfoTask owner;
   final GroupInfo group;

   QueryGroupInfoResult(QueryGroupInfoTask owner, GroupInfo group) {
      this.owner = owner;
      this.group = group;
   }

   @Override
   public void run() {
      this.owner.callback.success(this.group);
   }
}
