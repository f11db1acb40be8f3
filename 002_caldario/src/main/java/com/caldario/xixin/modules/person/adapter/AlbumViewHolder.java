/*
 * Holds the cover, name and count views of one album row for reuse.
 */
package com.caldario.xixin.modules.person.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumViewHolder {
    ImageView image;
    TextView name;
    TextView count;
}
