/*
 * Handles taps on the picture grid, ignoring them while compression runs, and closes the face
 * panel first. The cell one past the last picture opens the album after a delay. Any other cell
 * opens the image viewer at that position over all current paths.
 */
package com.caldario.xixin.modules.desk.ui;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.util.ActivityJumper;

class MobileBroadcastItemClickListener implements AdapterView.OnItemClickListener {

    final MobileBroadcastActivity activity;

    MobileBroadcastItemClickListener(MobileBroadcastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (activity.isCompressing()) {
            return;
        }
        if (activity.faceWidget.isShowing()) {
            activity.faceWidget.hide();
        }
        // With 3 pictures, position 3 is the add cell and sets appendPictures.
        if (position == activity.picPaths.size()) {
            activity.appendPictures = true;
            activity.hideSoftInput(activity.titleInput);
            // The album opens 300 ms after hideSoftInput is requested, on the current thread's
            // handler.
            new Handler().postDelayed(new MobileBroadcastOpenAlbumTask(this), 300);
        } else {
            String[] picUrls = new String[activity.picPaths.size()];
            for (int i = 0; i < activity.picPaths.size(); i++) {
                picUrls[i] = activity.picPaths.get(i);
            }
            ActivityJumper.jumpToScanImage(activity, R.string.go_back, picUrls, position, 1,
                    1, 4);
        }
    }
}
