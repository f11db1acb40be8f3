/*
 * Action that, when executed, asks P1PActivity to show its give-up dialog, passing true.
 */
package com.caldario.zuoyelib.ui;

import com.caldario.zuoyelib.click.Action;

/**
 * Hides the bottom menu
 */
class P1PAnimationEndCallback implements Action {

    final P1PActivity activity;

    P1PAnimationEndCallback(P1PActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.showGiveUpDialog(true);
    }
}
