/*
 * Per-view cache holding one ImageView for BroadCastImageAdapter, with a reference to that
 * adapter.
 */
package com.caldario.xixin.modules.chat.ui;

import android.widget.ImageView;

class ImageViewHolder
{
    final BroadCastImageAdapter owner;

    ImageViewHolder(BroadCastImageAdapter owner)
    {
        this.owner = owner;
    }

    ImageView image;
}
