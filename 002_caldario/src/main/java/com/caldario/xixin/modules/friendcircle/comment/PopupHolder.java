/*
 * Holds the shared popup's buttons along with the post and row position they currently act on.
 * initPopup creates one holder and stores it as the popup view's tag, and showPopup rewrites msg
 * and position before each display. One PopupItemClickListener serves every button.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.widget.TextView;

import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

class PopupHolder
{
    private PopupItemClickListener clickListener;

    TextView zanView;

    private TextView extraView;

    TextView replyView;

    FriendGroupMsg msg;

    final FriendCircleAdapter adapter;

    int position;

    PopupHolder(FriendCircleAdapter adapter)
    {
        this.adapter = adapter;
        // A single listener serves all buttons and tells them apart by comparing the clicked view
        // with zanView and replyView.
        clickListener = new PopupItemClickListener(this);
    }

    void setMsg(FriendGroupMsg msg)
    {
        this.msg = msg;
    }

    void setPosition(int position)
    {
        this.position = position;
    }

    /**
     * Must run after the views are assigned, as initPopup does; any button still null is skipped.
     */
    final void bindClicks()
    {
        if (zanView != null)
        {
            zanView.setOnClickListener(clickListener);
        }
        if (replyView != null)
        {
            replyView.setOnClickListener(clickListener);
        }
        if (extraView != null)
        {
            extraView.setOnClickListener(clickListener);
        }

    }

}
