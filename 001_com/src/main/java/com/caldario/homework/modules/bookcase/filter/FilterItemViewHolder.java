/*
 * Holds a cell's TextView so that recycled grid rows skip findViewById.
 */
package com.caldario.homework.modules.bookcase.filter;

import android.widget.TextView;

class FilterItemViewHolder {
    final BookFilterPopup popup;

    TextView labelView;

    FilterItemViewHolder(BookFilterPopup popup) {
        this.popup = popup;
    }
}
