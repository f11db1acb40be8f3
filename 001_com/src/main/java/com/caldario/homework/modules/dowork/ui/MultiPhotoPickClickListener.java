/*
 * Throttled click handler that closes the photo dialog and opens the multi-photo picker from the
 * submit screen.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.ThrottledClickListener;
import com.caldario.zuoyelib.utils.IntentHelper;

class MultiPhotoPickClickListener extends ThrottledClickListener {

    MultiPhotoPickClickListener(SubmitWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        activity.photoDialog.dismiss();
        // The picker receives the activity's picPaths list together with the work_fast title
        // string.
        IntentHelper.openSelectPhoto(activity, 5, R.string.work_fast, activity.picPaths);
    }

    final SubmitWorkActivity activity;
}
