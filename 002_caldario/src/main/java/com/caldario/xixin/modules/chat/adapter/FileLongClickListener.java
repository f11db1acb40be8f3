/*
 * Long-press handler for file message rows. It opens the adapter's message menu on the pressed
 * view, using the position and holder stored at construction, and returns true to consume the
 * press.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

class FileLongClickListener
    implements android.view.View.OnLongClickListener
{
    final int position;
    final MessageListAdapter owner;
    final TitleImageViewHolder itemData;

    FileLongClickListener(MessageListAdapter owner, int position,
            TitleImageViewHolder itemData)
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
