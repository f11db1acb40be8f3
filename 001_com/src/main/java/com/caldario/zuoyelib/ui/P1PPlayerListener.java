/*
 * Player session hooks for P1PActivity. When the player is ready the palette is marked ready and
 * receives any loaded screen bitmap, and when the session is shown the menu container becomes
 * visible.
 */
package com.caldario.zuoyelib.ui;

import android.view.View;

import com.caldario.libs.media.PlayerSession;

/**
 * Player session listener
 */
class P1PPlayerListener extends PlayerSession {

    final P1PActivity activity;

    P1PPlayerListener(P1PActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        System.gc();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onReady() {
        super.onReady();
        if (activity.screenBitmap != null && !activity.screenBitmap.isRecycled()) {
            if (!activity.paletteReady) {
                // The bitmap is added only on the first ready. Its second argument is true unless
                // the activity's hasRecycled flag is set.
                activity.palette.addBitmap(activity.screenBitmap, !activity.hasRecycled);
            }
        }
        // From here on, image load listeners add new bitmaps to the palette themselves.
        activity.paletteReady = true;
    }

    @Override
    public void onShow() {
        super.onShow();
        activity.menuContainer.setVisibility(View.VISIBLE);
    }
}
