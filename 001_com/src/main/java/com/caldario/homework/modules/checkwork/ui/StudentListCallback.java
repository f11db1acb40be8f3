/*
 * Handles the student list. A null list, or an event outcome, falls back to loadSubmitStatus.
 * Otherwise the list is stored on the activity and loadSubmitCondition follows. An empty but
 * non-null list still takes the success path.
 */
package com.caldario.homework.modules.checkwork.ui;

import com.caldario.zuoyelib.click.ItemCallback;

import java.util.List;

class StudentListCallback extends ItemCallback {
    final WorkDetailActivity activity;

    StudentListCallback(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object obj) {
        List list = (List) obj;
        if (list == null) {
            activity.loadSubmitStatus();
        } else {
            activity.students = list;
            activity.loadSubmitCondition();
        }
    }

    @Override
    public void onEvent(int flag, Object id) {
        activity.loadSubmitStatus();
    }

    @Override
    public void onSelect(Object id) {
    }
}
