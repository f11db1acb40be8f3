/*
 * Holds a cell's picture view for WritePicAdapter, together with the adapter that created it.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.widget.ImageView;

class WritePicViewHolder {
    ImageView picView;
     final WritePicAdapter adapter;
    WritePicViewHolder(WritePicAdapter writePicAdapter) {
       this.adapter = writePicAdapter;
    }
}
