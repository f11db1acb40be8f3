/*
 * Opens the shared praise and reply popup for the post and row position captured when
 * bindListeners attached it to the row's operate icon. It passes the icon's on-screen position so
 * that showPopup can place the popup beside it.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import android.view.View;

import com.caldario.libs.utils.Logger;
import com.caldario.xixinbase.modules.friendcircle.bean.FriendGroupMsg;

public class PopupClickListener implements View.OnClickListener
{
    private FriendGroupMsg msg;

    final FriendCircleAdapter adapter;

    private int position;

    public PopupClickListener(FriendCircleAdapter adapter, FriendGroupMsg msg, int position)
    {
        this.adapter = adapter;
        this.msg = msg;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {

        Logger.debug(FriendCircleAdapter.TAG, msg.getContent());
        int[] location = new int[2];
        // The location is the icon's top-left corner in screen coordinates, which matches
        // showAtLocation with no gravity.
        v.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        adapter.showPopup(v, x, y, msg, position);
    }
}
