/*
 * Throttled click handler for the details screen. It reacts only to the unit title layout, calling
 * catalogueAdapter.show with the clicked view as argument; clicks on any other view id are
 * ignored.
 */
package com.caldario.homework.modules.bookcase.ui;

import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.zuoyelib.click.ThrottledClickListener;

class DetailsViewClickListener extends ThrottledClickListener {

    final BookcaseDetailsActivity activity;

    DetailsViewClickListener(BookcaseDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View v) {
        if (v.getId() == R.id.book_detailunit_title_Layout) {
            activity.catalogueAdapter.show(v);
        }
    }

}
