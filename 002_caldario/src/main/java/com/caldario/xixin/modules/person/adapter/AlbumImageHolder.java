/*
 * Caches the image view of one grid cell so reused cells skip lookups.
 */
package com.caldario.xixin.modules.person.adapter;

import android.widget.ImageView;

class AlbumImageHolder {
    ImageView image;

}
