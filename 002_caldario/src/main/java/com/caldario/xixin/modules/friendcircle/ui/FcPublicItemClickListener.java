/*
 * Handles taps on the picture grid. An add cell opens the picture menu, and any other cell opens
 * the image viewer.
 */
package com.caldario.xixin.modules.friendcircle.ui;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.caldario.tp.mobile.R;
import com.caldario.xixinbase.util.ActivityJumper;

class FcPublicItemClickListener implements AdapterView.OnItemClickListener {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored while compression is running.
        if (activity.isCompressing())
            return;
        // The cell just past the last picture is the add cell; with 3 paths, positions 0 to 2 open
        // the viewer and position 3 opens the menu. appendPictures records which branch ran.
        if (position == activity.picPaths.size()) {
            activity.appendPictures = true;
            activity.hideSoftInput(activity.contentEdit);
            (new Handler()).postDelayed(new FcPublicDelayedRunnable(this), 300L);
        } else {
            activity.appendPictures = false;
            String files[] = new String[activity.picPaths.size()];
            for (int j = 0; j < activity.picPaths.size(); j++)
                files[j] = activity.picPaths.get(j);

            // Opens the viewer at the tapped position over a copy of the paths.
            ActivityJumper.jumpToScanImage(activity, R.string.go_back, files, position, 1, 1, 4);
        }
    }

	FcPublicItemClickListener(FCPublicActivity activity) {
		this.activity = activity;
	}

	final FCPublicActivity activity;
}
