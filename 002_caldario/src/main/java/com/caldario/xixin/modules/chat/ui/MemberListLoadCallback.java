/*
 * Replaces StartDiscussionGroupActivity.members with a loaded user list and passes it to
 * saveMembers, titled by the string resource given at construction.
 */
package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

/**
 * 成员列表加载回调
 */
class MemberListLoadCallback extends ResultCallback {
    private final StartDiscussionGroupActivity activity;
    private final int titleResId;

    MemberListLoadCallback(StartDiscussionGroupActivity a, int titleResId) {
        this.activity = a;
        this.titleResId = titleResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void success(Object result) {
        // A null result, a null activity.checkedIds or, below, an empty list only hides the
        // progress bar and leaves members as it was.
        if (result == null || activity.checkedIds == null) {
            activity.hideMiddleProgressBar();
            return;
        }
        List<UserInfo> retList = (List<UserInfo>) result;
        if (retList == null || retList.isEmpty()) {
            activity.hideMiddleProgressBar();
        }
        else {
            activity.members.clear();
            activity.members.addAll(retList);
            activity.saveMembers(activity.getString(titleResId));
        }
    }
}
