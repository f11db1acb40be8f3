/*
 * Forwards the position of a tapped list row to ChooseGradeActivity.onGradeSelected, so the
 * activity decides what choosing that grade does.
 */
package com.caldario.xixin.modules.relation.ui;

import android.view.View;
import android.widget.AdapterView;

class GradeItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseGradeActivity activity;

    GradeItemClickListener(ChooseGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.activity.onGradeSelected(position);
    }
}
