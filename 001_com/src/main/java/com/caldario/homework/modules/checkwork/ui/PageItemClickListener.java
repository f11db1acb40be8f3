/*
 * When a page entry in the popup list is tapped, it stops audio, shows that entry's resource
 * detail, and closes the popup. It then shows the middle progress bar with the current title text
 * and reloads the submit condition.
 */
package com.caldario.homework.modules.checkwork.ui;

import android.view.View;
import android.widget.AdapterView;

class PageItemClickListener implements AdapterView.OnItemClickListener {
    final WorkDetailActivity activity;

    PageItemClickListener(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int posi, long id) {
        if (activity.requestManager != null) {
            activity.requestManager.stop();
        }
        // This runs before getTitleText below, so the title is read after the selected position
        // has been shown.
        activity.showResourceDetail(posi);
        if (activity.popupMenu != null) {
            activity.popupMenu.dismiss();
        }
        activity.showMiddleProgressBar(activity.getTitleText());
        activity.loadSubmitCondition();
    }
}
