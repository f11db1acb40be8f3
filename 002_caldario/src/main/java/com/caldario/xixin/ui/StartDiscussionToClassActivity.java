package com.caldario.xixin.ui;

import com.caldario.xixinbase.ui.BaseStartDiscussionToClassActivity;
import com.caldario.xixinbase.util.ActivityInfoManager;

/**
 * Hosted by the choose-friend group; it leaves ActivityTracker when destroyed.
 */
public class StartDiscussionToClassActivity extends BaseStartDiscussionToClassActivity {

    @Override
    public void onOpenDiscussionGroup(String classActvityTag) {
        parentGroup.switchView(StartDiscussionGroupActivity.class, classActvityTag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ActivityInfoManager.getInstance().remove(this);
    }

}
