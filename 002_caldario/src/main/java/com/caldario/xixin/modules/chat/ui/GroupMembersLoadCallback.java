package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.callback.ResultCallback;
import com.caldario.xixinbase.modules.relation.bean.GroupInfo;

import java.util.List;

/**
 * 群组成员加载回调
 */
class GroupMembersLoadCallback extends ResultCallback {
    private final StartDiscussionGroupActivity activity;

    GroupMembersLoadCallback(StartDiscussionGroupActivity a) {
        this.activity = a;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void success(Object result) {
        // Only the first GroupInfo's members are used. A null list, an empty list or a null first
        // entry leaves displayedUsers unchanged and only hides the progress bar.
        List<GroupInfo> retList = (List<GroupInfo>) result;
        if (retList != null && !retList.isEmpty() && retList.get(0) != null) {
            activity.members.clear();
            activity.members.addAll(retList.get(0).getMembers());
            activity.saveMembers(activity.titleText);
        } else {
            activity.hideMiddleProgressBar();
        }
    }
}
