/*
 * Passes the loaded group list unchanged to StartDiscussionToClassActivity.onGroupsLoaded; failed
 * is not overridden here.
 */
package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.callback.ResultCallback;

/**
 * 分组列表加载回调
 */
class ClassMembersCallback extends ResultCallback {
    private final StartDiscussionToClassActivity activity;

    ClassMembersCallback(StartDiscussionToClassActivity a) {
        this.activity = a;
    }

    @Override
    public void success(Object result) {
        activity.onGroupsLoaded(result);
    }
}
