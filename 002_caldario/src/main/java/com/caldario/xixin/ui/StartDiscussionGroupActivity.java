package com.caldario.xixin.ui;

import com.caldario.xixinbase.ui.BaseStartDiscussionGroupActivity;
import com.caldario.xixinbase.util.ActivityInfoManager;

/**
 * <p>
 * Title: StartDiscussionGroupActivity
 * </p>
 * <p>
 * Description: 显示 发起讨聊界面
 * </p>
 */
public class StartDiscussionGroupActivity extends BaseStartDiscussionGroupActivity {

    /**
     * Removes itself from ActivityTracker after the base teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        ActivityInfoManager.getInstance().remove(this);
    }

    @Override
    public void onOpenDiscussionGroup(String classActvityTag) {
        // Runs inside the choose-friend group, which replaces its own content with the new child
        // page.
        parentGroup.switchView(StartDiscussionGroupActivity.class, classActvityTag);
    }

    @Override
    public void onOpenClassDiscussion(String classActvityTag) {
        parentGroup.switchView(StartDiscussionToClassActivity.class, classActvityTag);
    }

}
