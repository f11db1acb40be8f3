/*
 * Hands the PublicAccountInfo read by QueryPublicAccountInfoTask to that task's callback, on the
 * thread of the handler it was posted to.
 */
package com.caldario.xixinbase.modules.relation.async;

import com.caldario.xixinbase.modules.relation.bean.PublicAccountInfo;

class PublicAccountInfoResult implements Runnable {
   final QueryPublicAccountInfoTask owner;
   final PublicAccountInfo account;

   PublicAccountInfoResult(QueryPublicAccountInfoTask owner, PublicAccountInfo account) {
      this.owner = owner;
      this.account = account;
   }

   @Override
   public void run() {
      this.owner.callback.success(this.account);
   }
}
