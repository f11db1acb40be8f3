/*
 * Throttled title click that opens the school shop for a result, making the same BookcaseNavigator
 * call as BookcaseButtonClickListener. Throttling is left to the ThrottledClickListener base,
 * which calls onThrottledClick.
 */
package com.caldario.homework.modules.bookcase.ui;

import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.bookcase.cache.BookcaseNavigator;
import com.caldario.zuoyelib.click.ThrottledClickListener;

class BookcaseTitleClickListener extends ThrottledClickListener {

    final BookcaseActivity activity;

    BookcaseTitleClickListener(BookcaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        BookcaseNavigator.openSchoolShopForResult(R.string.bookcase, activity, 1);
    }

}
