/*
 * Opens the screen reached through jumpToAndMeRelated from the adapter's activity, labelled with
 * the friend-circle string and passed the adapter's unreadCount at the moment of the tap.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

 class RelatedClickListener extends RepeatSafeClickListener {
    final ShuoShuoAdapter owner;
    
    RelatedClickListener(ShuoShuoAdapter adapter)
    {
        this.owner = adapter;
    }
    
     @Override
     public void avertRepeatOnClick(View view)
     {
       FriendCircleJumpManager.jumpToAndMeRelated(owner.activity, R.string.friend_circle, owner.unreadCount);
     }
 }
