/*
 * Clears the animation from the view it was created for once the animation ends, so the finished
 * animation does not stay attached to that view. Start and repeat events are ignored.
 */
package com.caldario.xixin.modules.tools.filesystem.adapter;

import android.view.View;
import android.view.animation.Animation;

class ClearAnimationListener implements Animation.AnimationListener {
    final FileListAdapter adapter;
    final View view;

    ClearAnimationListener(FileListAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
