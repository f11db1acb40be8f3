/*
 * Appends a loaded batch of work details to DoWorkDetailActivity's workDetails and redraws its
 * adapter; both this result path and onEvent end by calling loadWorkList again.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.zuoyelib.click.ItemCallback;

import java.util.List;

class AppendCallback extends ItemCallback {
    final DoWorkDetailActivity activity;

    AppendCallback(DoWorkDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(int callType, Object errObj) {
        activity.loadWorkList();
    }

    @Override
    public void onSelect(Object obj) {
    }

    @Override
    public void onDefault(Object obj) {
        activity.workDetails.addAll((List) obj);
        activity.adapter.notifyDataSetChanged();

        activity.loadWorkList();
    }
}
