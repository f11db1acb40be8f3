package com.caldario.homework.modules.dowork.ui;

import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.homework.navigation.ScrawlLauncher;
import com.caldario.zuoyelib.click.ThrottledClickListener;

class PhotoPickClickListener extends ThrottledClickListener {

    PhotoPickClickListener(SubmitWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        // The dialog closes in both branches. The scrawl screen opens only while picPaths.size()
        // is below maxPicCount.
        activity.photoDialog.dismiss();

        if (activity.picPaths.size() >= activity.maxPicCount) {
            activity.showToastAlert("目前只支持九张图片哦!");
        } else {
            ScrawlLauncher.openCamera(activity, R.string.work_fast, 0);
        }
    }

    final SubmitWorkActivity activity;
}
