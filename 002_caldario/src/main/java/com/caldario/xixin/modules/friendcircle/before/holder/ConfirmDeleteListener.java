/*
 * When the delete dialog's confirm button is pressed, passes the parent delete listener's post to
 * the adapter's deleteOrResend, whatever button index arrives.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import android.content.DialogInterface;

 class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteClickListener parent;
    
    ConfirmDeleteListener(DeleteClickListener listener)
    {
      this.parent = listener;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
      this.parent.owner.deleteOrResend(this.parent.shuoshuo);
    }
 }
