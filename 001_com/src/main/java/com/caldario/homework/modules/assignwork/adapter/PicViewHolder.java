/*
 * Holds the ImageView of one picture cell, stored as the view's tag for reuse.
 */
package com.caldario.homework.modules.assignwork.adapter;

import android.widget.ImageView;

class PicViewHolder {
    final PicGridAdapter owner;
    ImageView imageView;

    PicViewHolder(PicGridAdapter adapter) {
        this.owner = adapter;
    }
}
