package com.caldario.xixin.modules.friendcircle.before.holder;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixin.modules.relation.navigation.RelationNavigator;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;

/**
 * Tap on the face in the list header. The header of one user's posts (headerRole is that user's
 * id) opens the user's detail page; the class circle's header shows the current user and opens
 * the user's own posts.
 */
class HeaderFaceClickListener extends RepeatSafeClickListener {
    final ShuoShuoAdapter owner;

    HeaderFaceClickListener(ShuoShuoAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void avertRepeatOnClick(View view) {
        if (owner.headerRole > 0) {
            RelationNavigator.startDetailInfo(owner.activity, R.string.class_circle, owner.headerRole);
        } else {
            FriendCircleJumpManager.jumpToClassCirlce(owner.activity, R.string.class_circle,
                    owner.activity.getUserInfo().getUserId(), "user", owner.headerFaceUrl, owner.headerName);
        }
    }
}
