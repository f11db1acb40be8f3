/*
 * When the sliding drawer closes, asks the ShakeActivity to show its title bar with animation;
 * DrawerOpenListener does the reverse.
 */
package com.caldario.xixinbase.ui;

import android.widget.SlidingDrawer;

class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
    final ShakeActivity activity;

    DrawerCloseListener(ShakeActivity activity) {
        this.activity = activity;
    }
    public void onDrawerClosed() {
        activity.showTitleBarAnimated();
    }
}
