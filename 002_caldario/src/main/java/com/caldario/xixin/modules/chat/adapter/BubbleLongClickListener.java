package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

class BubbleLongClickListener
    implements android.view.View.OnLongClickListener
{
    final int position;
    final MessageListAdapter owner;
    final ImageViewHolder itemData;

    BubbleLongClickListener(MessageListAdapter messagelistadapter, int i, ImageViewHolder imageviewholder)
    {
        owner = messagelistadapter;
        position = i;
        itemData = imageviewholder;
    }

    @Override
    public boolean onLongClick(View view)
    {
        // Passes the pressed view, row position and holder to the owner. Returning true consumes
        // the long press, so no click follows.
        owner.showMessageMenu(view, position, itemData);
        return true;
    }
}
