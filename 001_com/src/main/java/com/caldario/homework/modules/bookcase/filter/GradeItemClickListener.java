/*
 * Handles grade taps: stores the tapped position as pending and repaints the highlight; nothing is
 * reported until the confirm button is pressed.
 */
package com.caldario.homework.modules.bookcase.filter;

import android.view.View;
import android.widget.AdapterView;

class GradeItemClickListener implements AdapterView.OnItemClickListener {
    final BookFilterPopup popup;

    GradeItemClickListener(BookFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        popup.pendingGradeIndex = position;
        popup.selectGrade(popup.pendingGradeIndex);
    }
}
