/*
 * Grid item tap on the submit screen: the slot after the last photo opens the chooser, and any
 * other slot opens a preview at that photo.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.utils.IntentHelper;

class SubmitWorkItemClickListener implements AdapterView.OnItemClickListener {
    SubmitWorkItemClickListener(SubmitWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 3 photos, positions 0 to 2 open a preview and position 3 is the add slot.
        if (position == activity.picPaths.size()) {
            activity.choosePic();
        } else {
            IntentHelper.openPreviewPicture(R.string.work_fast, activity, activity.picPaths, position, 2, true);
        }
    }

    final SubmitWorkActivity activity;
}
