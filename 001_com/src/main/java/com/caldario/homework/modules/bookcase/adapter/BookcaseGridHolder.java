/*
 * Caches the child views of one bookcase grid cell so BookcaseGridAdapter.getView can rebind a
 * recycled cell from its view tag without looking the views up again.
 */
package com.caldario.homework.modules.bookcase.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BookcaseGridHolder {
    LinearLayout layout;
    ImageView coverImage;
    TextView nameText;
    TextView addText;
    ImageView readedIcon;
    ViewGroup addLayout;
    ImageView addIcon;
    final BookcaseGridAdapter adapter;

    BookcaseGridHolder(BookcaseGridAdapter adapter){
        this.adapter = adapter;
    }

}
