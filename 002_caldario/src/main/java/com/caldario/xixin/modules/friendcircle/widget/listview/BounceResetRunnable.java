/*
 * Posted by BounceListView.finishRefresh after the minimum display time; it clears refreshing so
 * new refreshes and loads can start.
 */
package com.caldario.xixin.modules.friendcircle.widget.listview;

class BounceResetRunnable implements Runnable {
    final BounceListView listView;

    BounceResetRunnable(BounceListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        this.listView.refreshing = false;
    }
}
