/*
 * Handles the submit-condition list result. On success it refreshes the activity's list, caches
 * the list under the quick or normal submit-condition key depending on quickWork, and hides the
 * middle progress bar. The other two outcomes only hide the bar.
 */
package com.caldario.homework.modules.checkwork.ui;

import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.click.ItemCallback;

import java.io.Serializable;
import java.util.List;

class CacheKeyListCallback extends ItemCallback {
    final WorkDetailActivity activity;

    CacheKeyListCallback(WorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object obj) {
        super.onDefault(obj);
        List list = (List) obj;
        activity.refreshList(list);
        // The list must implement Serializable, or this cast throws before the progress bar is
        // hidden.
        ObjectCache.getInstance().putObject(activity.quickWork ? activity.getFastSubmitConditionKey()
                : activity.getSubmitConditionKey(), (Serializable) list);
        activity.hideMiddleProgressBar();
    }

    @Override
    public void onEvent(int flag, Object id) {
        activity.hideMiddleProgressBar();
    }

    @Override
    public void onSelect(Object id) {
        activity.hideMiddleProgressBar();
    }
}
