/*
 * Throttled click handler for the e-paper screen: the unit title layout opens the catalogue
 * selector, and the right button submits the selection.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.bookcase.cache.BookcaseNavigator;
import com.caldario.zuoyelib.click.ThrottledClickListener;

class EPaperClickListener extends ThrottledClickListener {
    final EPaperActivity activity;

    EPaperClickListener(EPaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        int id = v.getId();
        if (id == R.id.epaper_unit_title_Layout) {
            activity.catalogueAdapter.show(v);
        } else if (id == activity.getRightId()) {
            // When activityType is 7 and nothing is checked, the right button opens the bookcase
            // instead and returns without submitting; any other count or type falls through to
            // submitSelection.
            if (activity.activityType == 7) {
                if (activity.checkedCount == 0) {
                    //打开书橱
                    BookcaseNavigator.openBookcaseForResult(activity.titleResId, activity, 9);
                    return;
                }
            }
            activity.submitSelection();
        }
    }
}
