/*
 * Notified by FriendCircleAdapter after each notifyDataSetChanged, when registered.
 */
package com.caldario.xixin.modules.friendcircle.comment;

public interface DataChangeCallback
{
    public void callnotify();
}
