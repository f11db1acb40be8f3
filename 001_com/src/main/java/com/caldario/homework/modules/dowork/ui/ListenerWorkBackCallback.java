/*
 * Action that passes each back request to the listening work activity's onGoBack and holds no
 * state of its own.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.zuoyelib.click.Action;

class ListenerWorkBackCallback implements Action {
    ListenerWorkBackCallback(BaseListenerWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.onGoBack();
    }

    final BaseListenerWorkActivity activity;
}
