/*
 * Adapts the library result callback to the app's ResultCallback: errors become failed(key, null),
 * and a success first goes through the base class's success and is then passed to the listener
 * only when key is 0.
 */
package com.caldario.xixinbase.modules.person.album;

import com.caldario.libs.utils.ResultCallback;

final class AlbumListCallback extends ResultCallback {
   final com.caldario.xixinbase.callback.ResultCallback listener;

   AlbumListCallback(com.caldario.xixinbase.callback.ResultCallback listener) {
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
      super.success(result, key, errorMsg);
      // When a success has a non-zero key, only the base class sees it and the listener is not
      // called.
      if(key == 0 && this.listener != null) {
         this.listener.success(result, key);
      }

   }
}
