/*
 * Keeps the ScanImageActivity's page counter, pager position and image info in step with the page
 * the ViewPager selects; scroll events are only logged.
 */
package com.caldario.xixinbase.ui;

import android.support.v4.view.ViewPager;
import android.util.Log;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final ScanImageActivity activity;

    ImagePageChangeListener(ScanImageActivity activity) {
        this.activity = activity;
    }
    public void onPageSelected(int position) {
        Log.i("ScanImage", position + "onPageSelected");
        // With a single image the counter and pager position are left alone, and only the info
        // updates. With 5 images, selecting index 2 shows 3/5.
        if(activity.images.size() > 1) {
            activity.pageIndicator.setText((position + 1) + "/" + activity.images.size());
            activity.imagePager.setCurrentPosition(position);
        }
        activity.updateImageInfo(position);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Log.i("ScanImage", position + "onPageScrolled");
    }

    public void onPageScrollStateChanged(int state) {
    }
}
