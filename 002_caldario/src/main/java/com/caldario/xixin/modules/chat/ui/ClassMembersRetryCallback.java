/*
 * Same as ClassMembersCallback: success passes the result unchanged to onGroupsLoaded, and failed
 * is not overridden.
 */
package com.caldario.xixin.modules.chat.ui;

import com.caldario.xixinbase.callback.ResultCallback;

/**
 * 分组列表加载回调
 */
class ClassMembersRetryCallback extends ResultCallback {
    private final StartDiscussionToClassActivity activity;

    ClassMembersRetryCallback(StartDiscussionToClassActivity a) {
        this.activity = a;
    }

    @Override
    public void success(Object result) {
        activity.onGroupsLoaded(result);
    }
}
