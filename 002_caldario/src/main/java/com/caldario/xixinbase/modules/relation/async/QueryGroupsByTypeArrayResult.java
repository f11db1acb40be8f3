/*
 * Passes the groups found by QueryGroupsByTypeArrayTask to that task's callback once the dao's
 * handler runs it.
 */
package com.caldario.xixinbase.modules.relation.async;

import java.util.List;

class QueryGroupsByTypeArrayResult implements Runnable {
   final QueryGroupsByTypeArrayTask owner;
   final List groups;

   QueryGroupsByTypeArrayResult(QueryGroupsByTypeArrayTask owner, List groups) {
      this.owner = owner;
      this.groups = groups;
   }

   @Override
   public void run() {
      this.owner.callback.success(this.groups);
   }
}
