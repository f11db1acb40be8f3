package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

class TextLongClickListener
    implements android.view.View.OnLongClickListener
{
    final int position;
    final MessageListAdapter owner;
    final SpannableViewHolder itemData;

    TextLongClickListener(MessageListAdapter messagelistadapter, int i, SpannableViewHolder spannableviewholder)
    {
        owner = messagelistadapter;
        position = i;
        itemData = spannableviewholder;
    }

    @Override
    public boolean onLongClick(View view)
    {
        // Tags the view "LongPress" before handing it on. Returning true consumes the long press,
        // so no click follows.
        view.setTag("LongPress");
        owner.showMessageMenu(view, position, itemData);
        return true;
    }
}
