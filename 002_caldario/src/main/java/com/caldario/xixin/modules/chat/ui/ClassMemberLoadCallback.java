/*
 * Fills StartDiscussionGroupActivity.members with a loaded class's members, replacing the old
 * contents, and hands them to saveMembers with the class name as title.
 */
package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

/**
 * 班级成员加载回调
 */
class ClassMemberLoadCallback extends ResultCallback {
    private final StartDiscussionGroupActivity activity;

    ClassMemberLoadCallback(StartDiscussionGroupActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void success(Object result) {
        // A null or empty result only hides the progress bar. When groupInfo is null the title is
        // blank.
        if (result != null) {
            List<UserInfo> retList = (List<UserInfo>) result;
            if (retList != null && retList.size() > 0) {
                // Clearing and refilling keeps the same members list object, the one that
                // SaveMembersRunnable later sorts.
                activity.members.clear();
                activity.members.addAll(retList);
                activity.saveMembers(activity.groupInfo != null ? activity.groupInfo
                        .getClassName() : "");
                return;
            }
        }
        activity.hideMiddleProgressBar();
    }
}
