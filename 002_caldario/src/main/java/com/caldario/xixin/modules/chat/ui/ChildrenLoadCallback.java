package com.caldario.xixin.modules.chat.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;

import java.util.List;

/**
 * 子女列表加载回调
 */
class ChildrenLoadCallback extends ResultCallback {
    private final StartDiscussionGroupActivity activity;

    ChildrenLoadCallback(StartDiscussionGroupActivity a) {
        this.activity = a;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void success(Object result) {
        // A null result only hides the progress bar. An empty list still clears displayedUsers and
        // starts loading.
        List<UserInfo> childrenList = (List<UserInfo>) result;
        if (childrenList != null) {
            activity.members.clear();
            activity.members.addAll(childrenList);
            activity.saveMembers(activity.getString(R.string.select_children));
        } else {
            activity.hideMiddleProgressBar();
        }
    }
}
