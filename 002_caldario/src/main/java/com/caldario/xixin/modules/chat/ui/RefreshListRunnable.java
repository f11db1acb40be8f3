/*
 * Redraws the member list after members change. It syncs the select-all box with allSelected,
 * refreshes the adapter, sets the pinned section header and binds the letter side bar to the list,
 * then hides the spinner; it must run on the UI thread.
 */
package com.caldario.xixin.modules.chat.ui;

import com.caldario.tp.mobile.R;

/**
 * 刷新用户列表
 */
class RefreshListRunnable implements Runnable {
    private final StartDiscussionGroupActivity activity;

    RefreshListRunnable(StartDiscussionGroupActivity a) {
        this.activity = a;
    }

    @Override
    public void run() {
        activity.allSelectCheckBox.setChecked(activity.allSelected);
        activity.memberAdapter.notifyDataSetChanged();
        activity.memberListView.setPinnedHeader(R.layout.title,
                R.id.contactitem_catalog);
        activity.letterSideBar.setListView(activity.memberListView);
        activity.hideMiddleProgressBar();
    }
}
