/*
 * Handles the Copy entry of the long-press popup. It copies contentView's text to the clipboard,
 * shows a success toast, clears the tint that ImageLongPressListener set and closes the popup.
 */
package com.caldario.xixin.modules.chat.ui;

import android.graphics.Color;
import android.view.View;

import com.caldario.tp.mobile.R;

/**
 * 复制点击监听
 */
class CopyClickListener implements View.OnClickListener {
    private final ImageLongPressListener parent;

    CopyClickListener(ImageLongPressListener p) {
        this.parent = p;
    }

    @Override
    public void onClick(View v) {
        parent.activity.copyToClipboard(parent.activity.contentView.getText()
                .toString(), parent.activity);
        parent.activity.showToastSuccess(R.string.copy_success);
        parent.activity.contentView.setBackgroundColor(Color.TRANSPARENT);
        parent.activity.popupWindow.dismiss();
    }
}
