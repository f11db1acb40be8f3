/*
 * Caches a grid cell's thumbnail and check-mark views so FavoriteGridAdapter does not look them up
 * again.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.widget.ImageView;

class FavoriteItemHolder {
	ImageView thumbImage;
	ImageView checkImage;
}
