/*
 * Sends clicks on the take-photo control to P1PActivity.takePhoto through the avertRepeatOnClick
 * hook of RepeatSafeClickListener; it keeps no state of its own.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;

import com.caldario.xixinbase.listener.RepeatSafeClickListener;

class P1PTakePhotoClickListener extends RepeatSafeClickListener {

    final P1PActivity p1pActivity;

    P1PTakePhotoClickListener(P1PActivity p1pActivity) {
        this.p1pActivity = p1pActivity;
    }

    @Override
    public void avertRepeatOnClick(View view) {
        p1pActivity.takePhoto();
    }
}
