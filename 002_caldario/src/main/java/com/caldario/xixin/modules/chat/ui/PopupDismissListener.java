/*
 * When the Copy popup closes by any path, clears the tint that ImageLongPressListener put on
 * contentView and calls dismiss on activity.popupWindow.
 */
package com.caldario.xixin.modules.chat.ui;

import android.graphics.Color;
import android.widget.PopupWindow;

/**
 * 弹出窗口消失监听
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final ImageLongPressListener parent;

    PopupDismissListener(ImageLongPressListener p) {
        this.parent = p;
    }

    @Override
    public void onDismiss() {
        parent.activity.contentView.setBackgroundColor(Color.TRANSPARENT);
        parent.activity.popupWindow.dismiss();
    }
}
