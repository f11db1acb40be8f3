/*
 * Handles the result of loading one bound user's base info. A non-null result is added as a child,
 * and selectFirst runs when childCount equals selectedIndex. A null result triggers a second try
 * through loadUserRelations, using a fallback callback that shares this callback's activity.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.xixinbase.bean.BaseUserInfo;
import com.caldario.xixinbase.callback.LoginManager;
import com.caldario.xixinbase.callback.ResultCallback;

class ParentingGpsMainUserCallback extends ResultCallback {
    /**
     * Package-visible so the fallback callback can reach the activity.
     */
    final ParentingGpsMainActivity activity;
    private final int userId;

    ParentingGpsMainUserCallback(ParentingGpsMainActivity activity, int userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void success(Object result) {
        BaseUserInfo baseUserInfo = (BaseUserInfo) result;
        if (baseUserInfo != null) {
            activity.addChild(baseUserInfo);
            // Every user callback makes this check, so whichever one finishes last triggers
            // selectFirst.
            if (activity.selectedIndex == activity.childCount) {
                activity.selectFirst();
            }
        } else {
            LoginManager.getInstance().loadUserRelations(userId, new ParentingGpsMainUserFallbackCallback(this));
        }
    }

}
