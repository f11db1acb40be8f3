/*
 * Handles subject taps: records the tapped position as pending and repaints the highlight; the
 * listener hears of it only after confirm.
 */
package com.caldario.homework.modules.bookcase.filter;

import android.view.View;
import android.widget.AdapterView;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {
    final BookFilterPopup popup;

    SubjectItemClickListener(BookFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        popup.pendingSubjectIndex = position;
        popup.selectSubject(popup.pendingSubjectIndex);
    }
}
