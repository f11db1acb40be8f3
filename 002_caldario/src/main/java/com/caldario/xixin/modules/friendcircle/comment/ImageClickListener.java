/*
 * Sends a tap on one picture of the grid to the image viewer. It passes the adapter's activity,
 * the whole URL array and the tapped index, which is where viewing starts.
 */
package com.caldario.xixin.modules.friendcircle.comment;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.friendcircle.widget.ItemClickListener;
import com.caldario.xixinbase.util.ActivityJumper;

class ImageClickListener implements ItemClickListener {
    final NewMessageAdapter adapter;
    ImageClickListener(NewMessageAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onItemClick(int position, String[] urls) {
        ActivityJumper.jumpToScanImage(adapter.activity, R.string.album,
                urls, position, 4, 1,
                0);
    }
}
