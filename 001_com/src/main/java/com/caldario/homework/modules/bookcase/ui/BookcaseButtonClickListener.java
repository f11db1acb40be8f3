/*
 * Button listener that opens the school shop for a result from the bookcase screen, passing the
 * bookcase title string, the activity and the value 1, exactly as BookcaseTitleClickListener does.
 */
package com.caldario.homework.modules.bookcase.ui;

import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.bookcase.cache.BookcaseNavigator;

class BookcaseButtonClickListener implements View.OnClickListener {

    final BookcaseActivity activity;

    BookcaseButtonClickListener(BookcaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        BookcaseNavigator.openSchoolShopForResult(R.string.bookcase, activity, 1);
    }

}
