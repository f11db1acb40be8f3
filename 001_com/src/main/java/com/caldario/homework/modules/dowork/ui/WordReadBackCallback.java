/*
 * Action that passes each back request to the word reading activity's onGoBack.
 */
package com.caldario.homework.modules.dowork.ui;

import com.caldario.zuoyelib.click.Action;

class WordReadBackCallback implements Action {
    WordReadBackCallback(WordReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.onGoBack();
    }

    final WordReadActivity activity;
}
