/*
 * On a long press on the broadcast text, opens a one-entry Copy popup above the pressed view and
 * tints activity.contentView. The popup is stored in activity.popupWindow. CopyClickListener and
 * PopupDismissListener receive this listener and reach the activity through its activity field to
 * close the popup and clear the tint.
 */
package com.caldario.xixin.modules.chat.ui;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.caldario.tp.mobile.R;

/**
 * 图片长按监听
 */
class ImageLongPressListener implements
        View.OnLongClickListener {
    final MobileBroadCastDetailActivity activity;

    ImageLongPressListener(MobileBroadCastDetailActivity a) {
        this.activity = a;
    }

    @Override
    public boolean onLongClick(View v) {
        v.setTag("LongPress");
        View view = LayoutInflater.from(activity).inflate(
                R.layout.item_msg_delete, null);
        activity.popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.popupWindow.setOutsideTouchable(true);
        activity.popupWindow.setFocusable(true);
        // A background drawable is set so that the outside-touch setting can close the popup.
        activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        ((TextView) view.findViewById(R.id.msg_only_text))
                .setText(R.string.copy);
        LinearLayout onlyContainer = (LinearLayout) view
                .findViewById(R.id.msg_only_layout);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED specs gives the popup's natural size before it is shown,
        // which the offsets below need.
        view.measure(widthSpec, heightSpec);

        // Centers the popup over v and lifts it above v: with v at 300×80 and the popup at 100×40,
        // dx is 100 and dy is −120, so the popup's top sits 40 above v's top.
        int dx = (v.getMeasuredWidth() - view.getMeasuredWidth()) / 2;
        int dy = -(view.getMeasuredHeight() + v.getMeasuredHeight());
        activity.popupWindow.showAsDropDown(v, dx, dy);
        activity.contentView.setBackgroundColor(Color.parseColor("#5533a3dc"));
        onlyContainer.setOnClickListener(new CopyClickListener(this));
        activity.popupWindow.setOnDismissListener(new PopupDismissListener(this));
        // Returning false leaves the long-press event unconsumed.
        return false;
    }
}
