package com.caldario.homework.modules.dowork.ui;

import android.view.View;
import android.view.ViewGroup;

import com.caldario.zuoyelib.click.ThrottledClickListener;

/**
 * 显示popup
 */
class ShowPopupClickListener extends ThrottledClickListener {

    final DoWorkActivity1 activity;

    ShowPopupClickListener(DoWorkActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        // Offsets the popup two button widths right and 2 px up; update then makes it two button
        // widths wide. update ignores a negative height, so the wrapping height is set before showing.
        activity.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.popupWindow.showAsDropDown(activity.getRightBtn(), activity.getRightBtn().getWidth() * 2, -2);
        activity.popupWindow.update(activity.getRightBtn().getWidth() * 2, -2);
    }
}
