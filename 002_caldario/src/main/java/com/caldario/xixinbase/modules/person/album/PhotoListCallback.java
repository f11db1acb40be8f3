/*
 * Adapts the library result callback to the app's ResultCallback for photo lists: errors become
 * failed(key, null), and successes reach the listener only when key is 0, without calling the base
 * class's success.
 */
package com.caldario.xixinbase.modules.person.album;

import com.caldario.libs.utils.ResultCallback;

final class PhotoListCallback extends ResultCallback {
   final com.caldario.xixinbase.callback.ResultCallback listener;

   PhotoListCallback(com.caldario.xixinbase.callback.ResultCallback listener) {
      this.listener = listener;
   }

   @Override
   public void error(int key) {
      if(this.listener != null) {
         this.listener.failed(key, null);
      }

   }

   @Override
   public void success(Object result, int key, String errorMsg) {
      if(key == 0 && this.listener != null) {
         this.listener.success(result, key);
      }

   }
}
