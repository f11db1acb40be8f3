/*
 * Stores the tapped row as DoWorkDetailActivity's current workDetail and asks the activity to load
 * it, unless the row is null or the user's role is 4.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.zuoyelib.modules.dowork.bean.DoWorkDetail;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final DoWorkDetailActivity activity;

    ItemClickListener(DoWorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The assignment comes before the check, so a null row still replaces the previous
        // selection.
        activity.workDetail = (DoWorkDetail) parent.getItemAtPosition(position);
        if (activity.workDetail != null && activity.getUserInfo().getRole() != 4) {
            activity.loadWorkDetail();
        }
    }
}
