/*
 * Click handler for CircleListView's footer that starts a load-more unless the list's loading flag
 * is already set.
 */
package com.caldario.xixin.modules.friendcircle.widget.listview;

import android.view.View;

class CircleFooterClickListener implements View.OnClickListener {
    final CircleListView listView;

    CircleFooterClickListener(CircleListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        if(!this.listView.loading) {
            this.listView.startLoadMore();
        }

    }
}
