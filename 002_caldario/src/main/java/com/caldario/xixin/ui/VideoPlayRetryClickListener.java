package com.caldario.xixin.ui;

import android.view.View;

import com.caldario.tp.mobile.R;

/**
 * "Download failed, tap to retry": hides the hint and starts the download again.
 */
final class VideoPlayRetryClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    VideoPlayRetryClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.media_player_download_failed).setVisibility(View.GONE);
        activity.loadData();
    }
}
