/*
 * Keeps the child views of one favorite row, so getView looks them up once per inflated view and
 * then reuses them through the view tag.
 */
package com.caldario.xixin.modules.chat.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldario.xixinbase.widget.SlideDelLinearlayout;

class FavoriteListItemHolder {
    TextView nameView;
    ImageView iconView;
    TextView sizeView;
    Button editButton;
    SlideDelLinearlayout container;

    ImageView checkView;


}
