/*
 * Throttled click that shows the bookcase activity's filter popup as a drop-down anchored to the
 * activity's title bar view.
 */
package com.caldario.homework.modules.bookcase.ui;

import android.view.View;

import com.caldario.zuoyelib.click.ThrottledClickListener;

class BookcaseTitlePopupListener extends ThrottledClickListener {

    final BookcaseActivity activity;

    BookcaseTitlePopupListener(BookcaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        activity.filterPopup.showAsDropDown(activity.getTitleBar());
    }

}
