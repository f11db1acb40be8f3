/*
 * Opens the image viewer on a tapped broadcast picture. It passes every article's picture URL and
 * the tapped position, so the viewer starts at that image.
 */
package com.caldario.xixin.modules.chat.ui;

import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.chat.bean.ArticlesInfo;
import com.caldario.xixinbase.util.ActivityJumper;

/**
 * 广播图片点击监听
 */
class BroadCastImageClickListener implements
        AdapterView.OnItemClickListener {
    private final MobileBroadCastDetailActivity activity;

    BroadCastImageClickListener(MobileBroadCastDetailActivity a) {
        this.activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long id) {
        // The array follows articles in order, so position indexes the tapped picture: with three
        // articles and a tap on the second, the viewer gets three URLs and start index 1.
        String[] images = new String[activity.articles.size()];
        for (int i = 0; i < images.length; i++) {
            ArticlesInfo a = activity.articles.get(i);
            images[i] = a.getPicUrl();
        }
        ActivityJumper.jumpToScanImage(activity,
                R.string.address_book_mobile_broadcast, images, position, 4, 1,
                0);
    }
}
