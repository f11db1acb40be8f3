/*
 * Confirms a photo selection. On a throttled click it returns the activity's selectedPaths under
 * the "path_list" extra with RESULT_OK and finishes.
 */
package com.caldario.zuoyelib.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caldario.zuoyelib.click.ThrottledClickListener;

/**
 * SelectPhoto confirm listener
 */
class SelectPhotoConfirmListener extends ThrottledClickListener {

    final SelectPhotoActivity activity;

    SelectPhotoConfirmListener(SelectPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        Intent intent = new Intent();
        // The list is passed as it stands; an empty list still returns RESULT_OK.
        intent.putStringArrayListExtra("path_list", activity.selectedPaths);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
