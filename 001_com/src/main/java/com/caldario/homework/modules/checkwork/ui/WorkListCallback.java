/*
 * Handles a work list. A non-null list refreshes the activity's list, and loadStudentWorks follows
 * after both the success and the event outcome; onSelect is empty.
 */
package com.caldario.homework.modules.checkwork.ui;

import com.caldario.zuoyelib.click.ItemCallback;

import java.util.List;

class WorkListCallback extends ItemCallback {
    final WorkDetailActivity activity;

    WorkListCallback(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object obj) {
        List list = (List) obj;
        if (list != null) {
            activity.refreshList(list);
        }
        activity.loadStudentWorks();
    }

    @Override
    public void onEvent(int flag, Object id) {
        activity.loadStudentWorks();
    }

    @Override
    public void onSelect(Object id) {
    }
}
