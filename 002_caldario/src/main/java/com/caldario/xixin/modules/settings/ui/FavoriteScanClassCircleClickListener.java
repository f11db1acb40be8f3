/*
 * Menu handler in the favourite image viewer that closes the menu, then opens the class-circle
 * publish screen with the viewed image's path attached.
 */
package com.caldario.xixin.modules.settings.ui;

import android.view.View;

import com.caldario.tp.mobile.R;
import com.caldario.xixin.modules.friendcircle.util.FriendCircleJumpManager;
import com.caldario.xixinbase.listener.RepeatSafeClickListener;
import com.caldario.xixinbase.modules.friendcircle.type.CircleType;

class FavoriteScanClassCircleClickListener extends RepeatSafeClickListener {

    final FavoriteScanImageActivity activity;

    FavoriteScanClassCircleClickListener(FavoriteScanImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        activity.dismissMenu();
        // Only the CircleType differs from FavoriteScanFriendCircleClickListener; both pass
        // R.string.favorite, an empty string and false unchanged.
        FriendCircleJumpManager.jumpToPublicWithPic(CircleType.CLASS_CIRCLE, activity,
                R.string.favorite, "", activity.getImagePath(), false);
    }
}
