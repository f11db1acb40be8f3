/*
 * Second attempt for a user whose base info came back null. A non-null UserInfo is added as a
 * child. A null result or a failed request adds nothing and increments childCount, so the count
 * can still reach selectedIndex.
 */
package com.caldario.xixin.modules.desk.ui;

import com.caldario.xixinbase.bean.UserInfo;
import com.caldario.xixinbase.callback.ResultCallback;

class ParentingGpsMainUserFallbackCallback extends ResultCallback {
    private final ParentingGpsMainUserCallback outer;

    ParentingGpsMainUserFallbackCallback(ParentingGpsMainUserCallback outer) {
        this.outer = outer;
    }

    @Override
    public void success(Object result) {
        UserInfo userInfo = (UserInfo) result;
        if (userInfo != null) {
            outer.activity.addChild(userInfo);
        } else {
            // This user counts as handled without a child; with selectedIndex 1 and only this
            // user, childCount goes from 0 to 1 and selectFirst runs.
            outer.activity.childCount++;
        }
        if (outer.activity.selectedIndex == outer.activity.childCount) {
            outer.activity.selectFirst();
        }
    }

    @Override
    public void failed(int errCode, Object data) {
        // The base failure handling runs first, then this user counts as handled, as in the null
        // case.
        super.failed(errCode, data);
        outer.activity.childCount++;
        if (outer.activity.selectedIndex == outer.activity.childCount) {
            outer.activity.selectFirst();
        }
    }
}
