/*
 * Receives the resource list for the assign-object screen and shows it according to the activity's
 * publicType: type 0 turns each item into a group bean and hands the groups to the activity, type
 * 1 puts the items straight into the user adapter.
 */
package com.caldario.homework.modules.assignwork.ui;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.bean.AdapteBean;
import com.caldario.zuoyelib.click.CheckableItem;
import com.caldario.zuoyelib.click.ItemCallback;

import java.util.ArrayList;
import java.util.List;

class AssignObjectResourceCallback extends ItemCallback {

    final AssignObjectActivity activity;

    AssignObjectResourceCallback(AssignObjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int type, Object data) {
        activity.showToastError(R.string.get_resource_fail);
        activity.hideMiddleProgressBar();
    }

    @Override
    public void onSelect(Object data) {
        activity.showToastError(R.string.get_resource_fail);
        activity.hideMiddleProgressBar();
    }

    @Override
    public void onDefault(Object obj) {
        List<CheckableItem> _lst = (List<CheckableItem>) obj;
        // Any other publicType value matches neither case, so nothing is shown, but the progress
        // bar is still hidden.
        switch (activity.publicType) {
            case 0:
                //班级
                List<AdapteBean> groups = new ArrayList<AdapteBean>();
                for (CheckableItem checkableItem : _lst) {
                    AdapteBean group = new AdapteBean();
                    group.setId(checkableItem.getId());
                    group.setName(checkableItem.getName());
                    groups.add(group);
                }
                // Example: three items give three AdapteBean entries with the same ids and names,
                // passed on with index 0 and the flag true.
                activity.setGroups(groups, 0, true);
                break;
            case 1:
                //人
                activity.userAdapter.replaceItems(_lst);
                break;
        }

        activity.hideMiddleProgressBar();
    }
}
