/*
 * Grid item click listener that only calls the activity's updateCompleteButton. The clicked view,
 * position and id are not read.
 */
package com.caldario.zuoyelib.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * SelectPhoto grid item click listener
 */
class SelectPhotoItemClickListener implements AdapterView.OnItemClickListener {

    final SelectPhotoActivity activity;

    SelectPhotoItemClickListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.updateCompleteButton();
    }
}
