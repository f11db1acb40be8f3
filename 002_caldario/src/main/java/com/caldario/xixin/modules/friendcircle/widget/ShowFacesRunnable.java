/*
 * Makes the face panel visible through the toggle listener's owner; FaceToggleClickListener posts
 * it with a 300 ms delay.
 */
package com.caldario.xixin.modules.friendcircle.widget;

import android.view.View;

class ShowFacesRunnable implements Runnable {
    final FaceToggleClickListener owner;

    ShowFacesRunnable(FaceToggleClickListener faceToggleClickListener) {
        this.owner = faceToggleClickListener;
    }

    @Override
    public void run() {
        owner.owner.faceWidget.setVisibility(View.VISIBLE);
    }
}
