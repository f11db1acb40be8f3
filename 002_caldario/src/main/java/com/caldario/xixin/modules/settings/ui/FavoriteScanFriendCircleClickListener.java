/*
 * Menu handler in the favourite image viewer that closes the menu, then opens the friend-circle
 * publish screen with the viewed image's path attached.
 */
package com.caldario.xixin.modules.settings.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.friendcircle.type.CircleType;

class FavoriteScanFriendCircleClickListener extends RepeatSafeClickListener {

    final FavoriteScanImageActivity activity;

    FavoriteScanFriendCircleClickListener(FavoriteScanImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        activity.dismissMenu();
        // Only the CircleType differs from FavoriteScanClassCircleClickListener; both pass
        // R.string.favorite, an empty string and false unchanged.
        FriendCircleJumpManager.jumpToPublicWithPic(CircleType.FRIEND_CIRCLE, activity,
                R.string.favorite, "", activity.getImagePath(), false);
    }
}
