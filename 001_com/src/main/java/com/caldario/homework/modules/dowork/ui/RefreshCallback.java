/*
 * Replaces the whole of DoWorkDetailActivity's workDetails with a freshly loaded list, redraws the
 * adapter, and caches the list under a key built from the work's dowork id and record id.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.zuoyelib.data.ObjectCache;
import com.caldario.zuoyelib.click.ItemCallback;

import java.io.Serializable;
import java.util.List;

class RefreshCallback extends ItemCallback {
    final DoWorkDetailActivity activity;

    RefreshCallback(DoWorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int callType, Object errObj) {
        activity.showToastError(String.valueOf(errObj));
        activity.hideMiddleProgressBar();
    }

    @Override
    public void onSelect(Object obj) {
        activity.hideMiddleProgressBar();
    }

    @Override
    public void onDefault(Object obj) {
        activity.workDetails.clear();
        activity.workDetails.addAll((List) obj);
        activity.adapter.notifyDataSetChanged();

        // The key is the prefix followed by doworkId, a comma and recordId; e.g. ids 12 and 7 give
        // the suffix "12,7". Any reader of this cache must build exactly the same string.
        ObjectCache.getInstance().putObject(
                "KEY_DO_WORK_DETIL" + activity.workInfo.getDoworkId() + "," + activity.workInfo.getRecordId(),
                (Serializable) activity.workDetails);

        activity.hideMiddleProgressBar();
    }
}
