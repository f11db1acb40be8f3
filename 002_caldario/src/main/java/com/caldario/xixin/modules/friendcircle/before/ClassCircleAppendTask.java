package com.caldario.xixin.modules.friendcircle.before;

import com.caldario.xixinbase.modules.friendcircle.before.bean.ShuoShuo;

import android.view.View;

import java.util.List;

/**
 * Runnable that adds a loaded batch to the activity's list and sets the list's pull controls from
 * the batch size.
 */
class ClassCircleAppendTask implements Runnable {
    ClassCircleActivity activity;
    boolean shouldAppend;
    List arrayList;

    ClassCircleAppendTask(ClassCircleActivity activity, boolean shouldAppend, List arrayList) {
        this.activity = activity;
        this.shouldAppend = shouldAppend;
        this.arrayList = arrayList;
    }

    public void run() {
        // A refresh replaces the sent posts with the new batch and keeps the unsent ones; the
        // list is then cached before the new batch is added.
        if (this.shouldAppend) {
            this.activity.removeSentItems(this.activity.shuoShuos);
            this.activity.cacheShuoShuos(this.activity.shuoShuos);
        }
        this.activity.shuoShuos.addAll(this.arrayList);
        this.activity.adapter.notifyDataSetChanged();
        // The paging cursor is the create date of the batch's last item; an empty batch resets it
        // to 0.
        if (this.arrayList.size() >= 1) {
            this.activity.lastLoadTime = ((ShuoShuo) this.arrayList.get(this.arrayList.size() - 1)).getCreateDate();
        } else {
            this.activity.lastLoadTime = 0;
        }
        // An empty list shows the empty view; otherwise it is hidden.
        if (this.activity.shuoShuos.size() <= 0) {
            this.activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.activity.emptyView.setVisibility(View.GONE);
        }
        // A batch under 20 items switches off pull-load, as there are no more pages;
        // 20 or more switches both back on.
        if (this.arrayList.size() < 20) {
            if (this.shouldAppend) {
                this.activity.listView.setPullLoadEnable(false);
            } else {
                this.activity.listView.setPullLoadEnable(false);
            }
        } else {
            this.activity.listView.setPullRefreshEnable(true);
            this.activity.listView.setPullLoadEnable(true);
        }
    }
}
