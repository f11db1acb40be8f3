/*
 * Handles the work detail list. A non-empty list becomes checkDetails, its first entry is shown,
 * and the student list is loaded. A null or empty list only dismisses the progress bar and ends
 * the chain there.
 */
package com.caldario.homework.modules.checkwork.ui;

import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.click.ItemCallback;

import java.io.Serializable;
import java.util.List;

class CachedWorkListCallback extends ItemCallback {
    final WorkDetailActivity activity;

    CachedWorkListCallback(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object o) {
        List list = (List) o;
        if (list != null && !list.isEmpty()) {
            activity.checkDetails = list;
            activity.showResourceDetail(0);
            activity.loadStudentList();
        } else {
            activity.dismissProgressBar();
        }
        // This runs for null and empty results too, so whatever came back is stored under the work
        // detail key.
        ObjectCache.getInstance().putObject(activity.getWorkDetailKey(), (Serializable) list);
    }

    @Override
    public void onEvent(int flag, Object id) {
        activity.loadStudentList();
    }

    @Override
    public void onSelect(Object id) {
        activity.loadStudentList();
    }
}
