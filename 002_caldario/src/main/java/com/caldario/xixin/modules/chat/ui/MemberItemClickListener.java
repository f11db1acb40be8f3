/*
 * Toggles a tapped member in StartDiscussionGroupActivity.selectedUsers unless the member is
 * fixed. It then refreshes the parent's adapter, the member list and the confirm button, and
 * scrolls the parent to the bottom.
 */
package com.caldario.xixin.modules.chat.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.xixinbase.bean.UserInfo;

/**
 * 成员项点击监听
 */
class MemberItemClickListener implements AdapterView.OnItemClickListener {
    private final StartDiscussionGroupActivity activity;

    MemberItemClickListener(StartDiscussionGroupActivity a) {
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // ListView positions include header rows, so with two headers a tap at position 5 is
        // members index 3; taps on headers give negative indexes and are ignored.
        int realIndex = position - activity.memberListView.getHeaderViewsCount();
        if (realIndex >= 0 && realIndex < activity.members.size()) {
            UserInfo user = activity.members.get(realIndex);
            if (!activity.fixedUsers.contains(user)) {
                if (activity.selectedUsers.contains(user))
                    activity.selectedUsers.remove(user);
                else
                    activity.selectedUsers.add(user);

                activity.parentGroup.getAdapter().notifyDataSetChanged();
                activity.memberAdapter.notifyDataSetChanged();
                activity.parentGroup.updateConfirmButton();
            }
            activity.parentGroup.scrollToBottom();
        }
    }
}
