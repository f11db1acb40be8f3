/*
 * Animation listener that remembers which view it animates and, when the menu-out or menu-in
 * animation ends, hides or shows that view and the activity's layer together. It only fires for
 * animations it is registered on.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;
import android.view.animation.Animation;

class VideoAnimationListener implements Animation.AnimationListener {
    final AddVideoActivity activity;
    private View targetView;

    VideoAnimationListener(AddVideoActivity activity) {
        this.activity = activity;
    }

    final View getTargetView() {
        return targetView;
    }

    /**
     * The target must be stored before starting, since the end callback reads it.
     */
    final void playAnimation(View targetView, Animation animation) {
        this.targetView = targetView;
        this.targetView.startAnimation(animation);
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (targetView != null) {
            // Animations are matched by identity against the activity's two menu animations; any
            // other animation is only cleared.
            if (animation == activity.menuOutAnimation) {
                activity.layer.setVisibility(View.INVISIBLE);
                targetView.setVisibility(View.INVISIBLE);
                targetView.setClickable(false);
                targetView.setEnabled(false);
                activity.layer.setEnabled(false);
                activity.layer.setClickable(false);
            } else if (animation == activity.menuInAnimation) {
                activity.layer.setVisibility(View.VISIBLE);
                targetView.setVisibility(View.VISIBLE);
                // Bringing the view to the front keeps it above the other children of its parent.
                targetView.bringToFront();
                targetView.setClickable(true);
                activity.layer.setClickable(true);
                targetView.setEnabled(true);
                activity.layer.setEnabled(true);
            }
            targetView.clearAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
