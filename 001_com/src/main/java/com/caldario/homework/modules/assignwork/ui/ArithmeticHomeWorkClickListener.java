/*
 * Throttled click handler that opens the arithmetic homework screen through WorkNavigator, passing
 * a string resource for the title and the held activity; the clicked view itself is not inspected.
 */
package com.caldario.homework.modules.assignwork.ui;

import android.view.View;

import com.caldario.homework.mobile.R;
import com.caldario.homework.modules.dowork.navigation.WorkNavigator;
import com.caldario.zuoyelib.click.ThrottledClickListener;

class ArithmeticHomeWorkClickListener extends ThrottledClickListener {
    final ArithmeticHomeWorkActivity activity;

    ArithmeticHomeWorkClickListener(ArithmeticHomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        WorkNavigator.startArithmeticHomeWork(R.string.arithmentc_homework, activity);
    }
}
