/*
 * Long-press handler for an image message bubble. It opens the adapter's message menu on the
 * pressed view for the row position given at construction, and returns true so the press is
 * consumed.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

class BubbleLongClickListener
    implements android.view.View.OnLongClickListener
{
    final int position;
    final MessageListAdapter owner;
    final ImageViewHolder itemData;

    BubbleLongClickListener(MessageListAdapter owner, int position, ImageViewHolder itemData)
    {
        this.owner = owner;
        this.position = position;
        this.itemData = itemData;
    }

    @Override
    public boolean onLongClick(View view)
    {
        owner.showMessageMenu(view, position, itemData);
        return true;
    }
}
