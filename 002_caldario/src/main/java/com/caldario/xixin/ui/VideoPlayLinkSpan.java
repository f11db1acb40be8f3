package com.caldario.xixin.ui;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The "retry" part of the download-failed hint.
 */
final class VideoPlayLinkSpan extends ClickableSpan {
    final VideoPlayActivity activity;

    VideoPlayLinkSpan(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        new VideoPlayRetryClickListener(activity).onClick(widget);
    }
}
