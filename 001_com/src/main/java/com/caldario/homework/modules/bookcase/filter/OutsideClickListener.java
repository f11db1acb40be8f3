/*
 * Closes the popup when the area around the panel is tapped, leaving the committed indices
 * unchanged.
 */
package com.caldario.homework.modules.bookcase.filter;

import android.view.View;

class OutsideClickListener implements View.OnClickListener {
    final BookFilterPopup popup;

    OutsideClickListener(BookFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
