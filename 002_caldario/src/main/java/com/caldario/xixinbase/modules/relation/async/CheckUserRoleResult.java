/*
 * Delivers a role-check answer, boxed as Boolean, to the callback of the CheckUserRoleTask that
 * posted it.
 */
package com.caldario.xixinbase.modules.relation.async;

class CheckUserRoleResult implements Runnable {
   final CheckUserRoleTask owner;
   final boolean result;

   CheckUserRoleResult(CheckUserRoleTask owner, boolean result) {
      this.owner = owner;
      this.result = result;
   }

   @Override
   public void run() {
      this.owner.callback.success(Boolean.valueOf(this.result));
   }
}
