/*
 * Long-press handler for text message rows. It marks the pressed view with a tag, opens the
 * adapter's message menu there and returns true.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;

class TextLongClickListener
    implements android.view.View.OnLongClickListener
{
    final int position;
    final MessageListAdapter owner;
    final SpannableViewHolder itemData;

    TextLongClickListener(MessageListAdapter owner, int position, SpannableViewHolder itemData)
    {
        this.owner = owner;
        this.position = position;
        this.itemData = itemData;
    }

    @Override
    public boolean onLongClick(View view)
    {
        // The tag is set before the menu opens, so the view already carries the marker when
        // showMessageMenu runs. Any earlier tag on the view is overwritten.
        view.setTag("LongPress");
        owner.showMessageMenu(view, position, itemData);
        return true;
    }
}
