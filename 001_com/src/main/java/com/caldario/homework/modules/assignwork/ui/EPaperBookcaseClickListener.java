/*
 * Plain click listener that opens the bookcase screen for a result, passing the activity's title
 * resource, the activity itself and the fixed value 9.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.view.View;

import com.caldario.homework.modules.bookcase.cache.BookcaseNavigator;

class EPaperBookcaseClickListener implements View.OnClickListener {
    final EPaperActivity activity;

    EPaperBookcaseClickListener(EPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        BookcaseNavigator.openBookcaseForResult(activity.titleResId, activity, 9);
    }
}
