/*
 * Click handler for BounceListView's footer that starts a load-more unless the list's refreshing
 * flag is already set.
 */
package com.caldario.xixin.modules.friendcircle.widget.listview;

import android.view.View;

class BounceFooterClickListener implements View.OnClickListener {
    final BounceListView listView;

    BounceFooterClickListener(BounceListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        if(!this.listView.refreshing) {
            this.listView.startLoadMore();
        }

    }
}
