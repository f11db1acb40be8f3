/*
 * Holds the views of one ChatGridAdapter cell: avatar, name, status icon and bubble, plus an
 * ItemClickListener field. The adapter that created the holder is kept in item.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class MemberCellHolder
{
    final ChatGridAdapter item;

    MemberCellHolder(ChatGridAdapter myclass)
    {
        this.item = myclass;
    }

    ImageView avatarView;

    TextView nameView;

    ImageView statusView;

    View bubbleView;

    ItemClickListener messageData;
}
