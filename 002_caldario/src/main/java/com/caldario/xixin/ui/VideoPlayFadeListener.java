package com.caldario.xixin.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Leaves a panel shown or hidden when its slide animation ends.
 */
final class VideoPlayFadeListener implements Animation.AnimationListener {
    final VideoPlayActivity activity;
    final View panel;
    final boolean show;

    VideoPlayFadeListener(VideoPlayActivity activity, View panel, boolean show) {
        this.activity = activity;
        this.panel = panel;
        this.show = show;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        panel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
