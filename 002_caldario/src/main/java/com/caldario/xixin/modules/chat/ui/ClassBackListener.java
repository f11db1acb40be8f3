/*
 * Handles back from the class list by returning the parent screen to relation-member selection. It
 * sets data type 1 and that title, then reloads with friendIdKey.
 */
package com.caldario.xixin.modules.chat.ui;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.listener.OnBackListener;

/**
 * 班级返回监听
 */
class ClassBackListener implements OnBackListener {
    private final StartDiscussionToClassActivity activity;

    ClassBackListener(StartDiscussionToClassActivity a) {
        this.activity = a;
    }

    @Override
    public void goBack() {
        // Hides the middle progress bar before switching views.
        activity.hideMiddleProgressBar();
        activity.parentGroup.setDataType(1);
        activity.parentGroup.setTitleString(activity.getString(R.string.select_relation_member));
        activity.parentGroup.switchToStartDiscussionGroup(activity.parentGroup.friendIdKey);
    }
}
