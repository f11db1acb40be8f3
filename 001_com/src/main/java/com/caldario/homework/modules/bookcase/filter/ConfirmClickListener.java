/*
 * Handles the confirm button: closes the popup and then, only if a listener is set, commits both
 * pending indices and reports the values. Example: pending grade 0 sends -1 as the grade.
 */
package com.caldario.homework.modules.bookcase.filter;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final BookFilterPopup popup;

    ConfirmClickListener(BookFilterPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        if (popup.listener != null) {
            popup.selectedGradeIndex = popup.pendingGradeIndex;
            popup.selectedSubjectIndex = popup.pendingSubjectIndex;
            popup.listener.onConfirm(popup.gradeItems.get(popup.selectedGradeIndex).value,
                    popup.subjectItems.get(popup.selectedSubjectIndex).value);
        }
    }
}
