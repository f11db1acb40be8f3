/*
 * Action that runs the bookcase activity's onBackPressed whenever it executes, so the shared click
 * action behaves like the back key.
 */
package com.caldario.homework.modules.bookcase.ui;

import com.caldario.zuoyelib.click.Action;

class BookcaseBackListener implements Action {

    final BookcaseActivity activity;

    BookcaseBackListener(BookcaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        activity.onBackPressed();
    }

}
