/*
 * Caches one grid cell's image view together with its owning adapter.
 */
package com.caldario.homework.modules.dowork.adapter;

import android.widget.ImageView;

class PicViewHolder {
    ImageView imageView;
    final PicGridAdapter owner;

    PicViewHolder(PicGridAdapter adapter) {
        owner = adapter;
    }
}
