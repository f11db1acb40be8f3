/*
 * Starts a load-more on the controller when clicked, but only while the controller's loadEnabled
 * flag is set.
 */
package com.caldario.zuoyelib.widget.listview;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final PullRefreshController controller;

    LoadMoreClickListener(PullRefreshController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        if (controller.loadEnabled) {
            controller.beginLoadMore();
        }

    }
}
