/*
 * Callback for the save request: on success it caches the safe space under the child-plus-user key
 * and reports success; on failure it reports failure.
 */
package com.caldario.xixin.modules.desk.ui;

import android.graphics.Color;

import com.caldario.libs.utils.StorageUtils;
import com.caldario.xixinbase.callback.ResultCallback;

class SaveSafeSpaceCallback extends ResultCallback {
    final SaveSafeSpaceClickListener parent;

    SaveSafeSpaceCallback(SaveSafeSpaceClickListener parent) {
        this.parent = parent;
    }
    @Override
    public void success(Object obj) {
        StorageUtils.setStringPref(parent.activity.child.getId() + (parent.activity.getUserInfo()).getUserId(), parent.activity.buildLocationJson());
        parent.activity.showToastSuccess("设置成功");
        // Both paths re-enable the save button and hide the progress bar, undoing what the click
        // handler set before sending.
        parent.activity.rightButton.setClickable(true);
        parent.activity.rightButton.setTextColor(Color.BLACK);
        parent.activity.hideMiddleProgressBar();
    }

    @Override
    public void failed(int reason) {
        parent.activity.showToastSuccess("设置失败");
        parent.activity.rightButton.setClickable(true);
        parent.activity.rightButton.setTextColor(Color.BLACK);
        parent.activity.hideMiddleProgressBar();
    }
}
