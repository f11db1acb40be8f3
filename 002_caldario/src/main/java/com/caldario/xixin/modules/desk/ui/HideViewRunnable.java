/*
 * Hides the child grid of the main GPS screen, as a Runnable that can be posted to run later.
 */
package com.caldario.xixin.modules.desk.ui;

import android.view.View;

class HideViewRunnable implements Runnable {
    final ParentingGpsMainActivity activity;

    HideViewRunnable(ParentingGpsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.childListView.setVisibility(View.GONE);
    }
}
