/*
 * Long-press handler that opens the adapter's copy dialog, tags the pressed view with an empty
 * string, and returns true so Android treats the press as consumed and fires no click.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import android.view.View;

 class ItemLongClickListener implements View.OnLongClickListener {
    final ShuoShuoAdapter owner;
    final FriendCircleItemHolder holder;
    
    ItemLongClickListener(ShuoShuoAdapter adapter, FriendCircleItemHolder holder)
    {
      this.owner = adapter;
      this.holder = holder;
    }
    
    @Override
    public boolean onLongClick(View view) {
      // Offers to copy the text of the holder's origTextView.
      owner.showCopyDialog(owner.activity, this.holder.origTextView);
      view.setTag("");
      return true;
    }
    
 }
