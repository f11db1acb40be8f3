/*
 * Applies the shop mode returned by the server. The value is parsed as an integer; 1 selects
 * school-shop mode and any other value selects electronic mode. The mode is then saved locally for
 * the user's school. Errors hide the progress bar and show their data as a toast.
 */
package com.caldario.homework.modules.bookcase.ui;

import com.caldario.homework.modules.bookcase.cache.BookcaseLocalCache;
import com.caldario.zuoyelib.click.ItemCallback;

class SchoolShopModeCallback extends ItemCallback {

    final SchoolShopActivity activity;

    SchoolShopModeCallback(SchoolShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDefault(Object data) {
        activity.hideMiddleProgressBar();
        // Integer.parseInt throws NumberFormatException if the text is not a whole number.
        int mode = Integer.parseInt(data.toString());
        if (mode == 1) {
            activity.switchMode(true);
        } else {
            activity.switchMode(false);
        }

        // The raw number is stored, not the boolean; for example, a reply of 2 is saved as 2 even
        // though it maps to electronic mode.
        BookcaseLocalCache.getInstance().scheduleLocalWrite(activity.getUserInfo().getSchoolId(), mode);
    }

    @Override
    public void onEvent(int event, Object data) {
        activity.hideMiddleProgressBar();
        activity.showToastError(String.valueOf(data));
    }

    @Override
    public void onSelect(Object data) {
        activity.hideMiddleProgressBar();
    }

}
