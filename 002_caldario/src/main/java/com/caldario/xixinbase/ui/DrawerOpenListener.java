/*
 * When the sliding drawer opens, asks the ShakeActivity to hide its title bar with animation;
 * DrawerCloseListener does the reverse.
 */
package com.caldario.xixinbase.ui;

import android.widget.SlidingDrawer;

class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
    final ShakeActivity activity;

    DrawerOpenListener(ShakeActivity activity) {
        this.activity = activity;
    }
    public void onDrawerOpened() {
        activity.hideTitleBarAnimated();
    }
}
