/*
 * Long-press handler for a post's body text: after the adapter's copy dialog opens, the view gets
 * an empty-string tag and true is returned, so the press is consumed and no click follows.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import android.view.View;

 class OwnerCopyLongClickListener implements View.OnLongClickListener {
     final FriendCircleItemHolder holder;
     final ShuoShuoAdapter owner;
     OwnerCopyLongClickListener(ShuoShuoAdapter adapter, FriendCircleItemHolder holder)
     {
         this.owner = adapter;
         this.holder = holder;
     }
     @Override
     public boolean onLongClick(View view)
     {
         // Offers to copy the text of the holder's contentView.
         owner.showCopyDialog(owner.activity, this.holder.contentView);
         view.setTag("");
         return true;
     }
 }
