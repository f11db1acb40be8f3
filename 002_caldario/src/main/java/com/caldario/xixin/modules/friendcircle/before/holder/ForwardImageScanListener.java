/*
 * Opens the image viewer at the tapped picture, passing the full URL array, the tapped index and
 * fixed mode values, starting from the adapter's activity.
 */
package com.caldario.xixin.modules.friendcircle.before.holder;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.modules.friendcircle.widget.ItemClickListener;
import com.caldario.xixinbase.util.ActivityJumper;

 class ForwardImageScanListener implements ItemClickListener {

    final ShuoShuoAdapter owner;
    
    ForwardImageScanListener(ShuoShuoAdapter adapter)
    {
      this.owner = adapter;
    }

    @Override
    public void onItemClick(int position, String[] imageUrls) {
      ActivityJumper.jumpToScanImage(owner.activity, R.string.shuoshuo, imageUrls, position, 4, 1, 0);
    }
 }
