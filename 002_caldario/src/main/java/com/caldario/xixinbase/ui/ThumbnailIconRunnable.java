/*
 * Sets the source view of the loader's activity to the cw_icon drawable when run, reached through
 * the CameraThumbnailLoader it holds.
 */
package com.caldario.xixinbase.ui;

import com.caldario.xixinbase.DrawableRes;

class ThumbnailIconRunnable implements Runnable {
    final CameraThumbnailLoader loader;

    ThumbnailIconRunnable(CameraThumbnailLoader loader) {
        this.loader = loader;
    }

    public void run() {
        loader.activity.sourceView.setImageResource(DrawableRes.cw_icon);
    }
}
