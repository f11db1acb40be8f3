/*
 * Menu handler in the favourite image viewer that hands the activity's image URLs to its
 * sendToFriend method, after the menu has been dismissed.
 */
package com.caldario.xixin.modules.settings.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class FavoriteScanShareClickListener extends RepeatSafeClickListener {

    final FavoriteScanImageActivity activity;

    FavoriteScanShareClickListener(FavoriteScanImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void avertRepeatOnClick(View v) {
        // Closes the menu first, then sends the image currently shown.
        activity.dismissMenu();
        activity.sendToFriend(activity.getImageUrls());
    }
}
