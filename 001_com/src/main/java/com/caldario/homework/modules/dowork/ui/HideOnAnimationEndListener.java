/*
 * Animation listener that, when built with hideOnEnd true, clears the view's animation and sets it
 * GONE once the animation ends; with false it does nothing at any stage.
 */
package com.caldario.homework.modules.dowork.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * 动画执行监听器
 */
class HideOnAnimationEndListener implements Animation.AnimationListener {

    private View view;
    private boolean hideOnEnd;

    public HideOnAnimationEndListener(View view, boolean hideOnEnd) {
        this.view = view;
        this.hideOnEnd = hideOnEnd;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (hideOnEnd) {
            view.clearAnimation();
            // GONE rather than INVISIBLE, so the view also stops taking layout space.
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
