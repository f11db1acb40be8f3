/*
 * Smoothly scrolls the class-circle list back to its first item, reaching the list through the
 * listener's activity field.
 */
package com.caldario.xixin.modules.friendcircle.before;

class ScrollToTopTask implements Runnable {
    ClassCircleScrollTopListener host;

    ScrollToTopTask(ClassCircleScrollTopListener self) {
        this.host = self;
    }

    public void run() {
        this.host.activity.listView.smoothScrollToPosition(0);
    }
}
