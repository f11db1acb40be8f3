/*
 * Callback for loading a group's users into the assign-object list: onDefault casts the result to
 * a list of UserInfo, passes it through the activity's student filter and replaces the adapter
 * items, while onEvent and onSelect show the same load-failure toast.
 */
package com.caldario.homework.modules.assignwork.ui;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.CheckableItem;
import com.caldario.zuoyelib.click.ItemCallback;
import com.caldario.zuoyelib.modules.assignwork.bean.UserInfo;

import java.util.List;

class AssignObjectGroupLoadCallback extends ItemCallback {
    final AssignObjectActivity activity;

    AssignObjectGroupLoadCallback(AssignObjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int type, Object data) {
        activity.showToastError(R.string.get_resource_fail);
        // Every path hides the middle progress bar, so the spinner clears on any outcome.
        activity.hideMiddleProgressBar();
    }

    @Override
    public void onSelect(Object data) {
        activity.showToastError(R.string.get_resource_fail);
        activity.hideMiddleProgressBar();
    }

    @Override
    public void onDefault(Object obj) {
        List<UserInfo> _lst = (List<UserInfo>) obj;
        activity.userAdapter.replaceItems(activity.filterStudents(_lst));
        activity.hideMiddleProgressBar();
    }
}
